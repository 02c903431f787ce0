/*
 * Shows the Meta SDK details as a list that holds a single text row. onCreateView inflates the
 * layout into a nullable binding. onViewCreated builds the row and attaches it to the binding's
 * list with a vertical linear layout. The screen has no screen identifier, uses the same title as
 * the consent screen, and reports under the PRIVACY_SETTINGS analytics page with its own GA4
 * screen name.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.list.ItemListAdapter
import app.list.ListTextItem
import app.ui.binding.MainScreenBinding
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.widget.list.ListTextSize

class PrivacySettingsMetaSdkFragment : ErrorScreenFragment() {

    var binding: MainScreenBinding? = null

    override fun getScreenIdentifier(): MeinA1Screen? = null

    override fun getAnalyticsPage(): String = "PRIVACY_SETTINGS"

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.privacy_settings_meta_sdk_meta_sdk_header)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is stored so that onViewCreated can reach the list; nothing in this class
        // clears it afterwards.
        binding = MainScreenBinding.inflate(inflater, container)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val itemAdapter = ItemListAdapter()

        // Although there is only one text item, it goes through the same list adapter as the other
        // screens rather than a plain text view.
        itemAdapter.submitList(
            buildList {
                add(
                    ListTextItem(
                        title = getString(R.string.privacy_settings_meta_sdk_text),
                        size = ListTextSize.FIFTEEN,
                    )
                )
            }
        )

        // If the binding is null, the adapter is never attached and the screen stays empty.
        binding?.run {
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = itemAdapter
        }
    }

    /**
     * The "details" suffix keeps this screen apart in GA4 from the category screen's "privacy
     * settings meta sdk".
     */
    override fun getGA4Screen() = ScreenTrackingModel(
        ANALYTICS_TRACKING_PRIVACY_SETTINGS_META_SDK,
        "service page",
    )

    override fun getGA4DefaultParameters() = DefaultAnalyticsParams(
        contentCategory = GA4ContentCategory.SERVICE,
        pageCategory = GA4PageCategory.PRIVATE,
        pageProductCategory = GA4PageProductCategory.SERVICE,
        pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
        pageType = GA4PageType.SERVICE_PAGE,
        serviceApplication = "privacy settings",
    )

    companion object {
        private const val ANALYTICS_TRACKING_PRIVACY_SETTINGS_META_SDK =
            "privacy settings meta sdk details"
    }
}
