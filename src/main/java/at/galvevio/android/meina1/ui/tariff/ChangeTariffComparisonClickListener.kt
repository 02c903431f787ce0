/*
 * Opens the tariff details screen in comparison mode for one tariff row. It sends the offer id,
 * the option id and the fragment's current KKW with the comparison flag set to true. It then
 * records the click. Nothing happens when the holder has no fragment.
 */
package at.galvevio.android.meina1.ui.tariff

import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController
import tariff.AvailableTariffOverviewModel

class ChangeTariffComparisonClickListener(val holder: TariffViewHolder, val model : AvailableTariffOverviewModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.fragment?.let { fragment ->
            fragment.appController.startActivityForResultWithTransition(
                fragment.requireContext(),
                Intent(fragment.context, ChangeTariffDetailsActivity::class.java).apply {
                    // Request code 783 and the first three extras match TariffItemClickListener;
                    // only SHOW_TARIFF_COMPARISON_ARG differs.
                    putExtra("OFFER_ID_ARG", model.offerId)
                    putExtra("OPTION_ID_ARG", model.optionId)
                    putExtra("KKW_ARG", fragment.kkwValue)
                    putExtra("SHOW_TARIFF_COMPARISON_ARG", true)
                },
                783,
                TransitionController.Transition.ENTER_FROM_BOTTOM
            )
            fragment.analytics.trackAction(fragment.getString(R.string.validity_bottom_bar_button_ident))
            fragment.analytics.trackEvent("click_nav")
        }
    }
}
