/*
 * Turns a Places autocomplete response into selectable list items and shows them. Each prediction
 * becomes a PlaceModel holding its primary text as name, its secondary text as description and its
 * place id. That model is wrapped in a ShopFinderResult with no shop and added to suggestionList.
 * Afterwards a new ShopFinderListAdapter over the whole list is set on the activity's shopList.
 */
package at.galvevio.android.meina1.ui.shop

import android.graphics.Typeface
import android.text.style.StyleSpan

import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel

import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

class PlaceSuggestionsHandler(val suggestionList: SingleSelectListModel<ShopFinderResult>, val activity: ShopFinderListActivity) : (FindAutocompletePredictionsResponse) -> Unit {
    override fun invoke(it: FindAutocompletePredictionsResponse) {
        for (prediction in it.autocompletePredictions) {
            val placeId = prediction.placeId
            val primaryText = prediction.getPrimaryText(null).toString()

            val model = PlaceModel()
            // Calling toString on the styled text keeps only the characters, so the spans add no
            // styling to name or description.
            val primary = prediction.getPrimaryText(StyleSpan(Typeface.BOLD)).toString()
            val secondary = prediction.getSecondaryText(StyleSpan(Typeface.NORMAL)).toString()

            model.name = primary
            model.description = secondary
            model.placeId = prediction.placeId

            val item = SingleSelectItemModel<ShopFinderResult>().apply {
                id = ShopFinderResult(null, model)
                name = primary
                description = secondary
            }

            suggestionList.addItem(item)

        }

        // The adapter is built even when there are no predictions, so the list view is refreshed
        // on every response.
        val adapter = ShopFinderListAdapter(activity,
            suggestionList,
            activity.analyticsTracker
        )
        activity.binding.shopList.setSingleSelectListAdapter(adapter)
    }
}
