/*
 * Shows the Meta SDK consent explanation as a fixed three-row list. The rows are a text block, a
 * separator labelled with the consent button text, and a link row whose click goes to
 * OpenEuCommissionLinkListener. onCreateView inflates the layout into a nullable binding.
 * onViewCreated then builds the rows once and attaches them to the binding's list with a vertical
 * linear layout. The screen has no screen identifier and reports under the PRIVACY_SETTINGS
 * analytics page with its own GA4 screen name.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.list.ItemListAdapter
import list.ListItem
import app.list.ListSeparatorItem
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

class PrivacySettingsMetaSdkConsentFragment : ErrorScreenFragment() {

    /**
     * This is set in onCreateView and read in onViewCreated; nothing in this class sets it back to
     * null.
     */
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
        // The binding is stored before it is returned so that onViewCreated can reach its list. If
        // the binding is null, no view is returned.
        binding = MainScreenBinding.inflate(inflater, container)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new adapter is created each time the view is created, so a recreated view gets fresh
        // rows. The getString calls below need the fragment to be attached, which holds inside
        // onViewCreated.
        val itemAdapter = ItemListAdapter()

        itemAdapter.submitList(
            buildList {
                add(
                    ListTextItem(
                        title = getString(R.string.privacy_settings_meta_sdk_consent_description_text),
                        size = ListTextSize.FIFTEEN
                    )
                )

                // The separator reuses the consent button label as a heading for the link row that
                // follows it.
                add(
                    ListSeparatorItem(
                        title = getString(R.string.privacy_settings_meta_sdk_consent_button_label)
                    )
                )

                // Only this row takes clicks; the text and separator rows have no listener.
                add(
                    ListItem(
                        title = getString(R.string.privacy_settings_meta_sdk_consent_link_description),
                        subtitle = getString(R.string.privacy_settings_meta_sdk_consent_link_url),
                        onClickListener = OpenEuCommissionLinkListener(this@PrivacySettingsMetaSdkConsentFragment),
                    )
                )
            }
        )

        // If the binding is null, the safe call skips the wiring, and the built rows are never
        // shown.
        binding?.run {
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = itemAdapter
        }
    }

    /**
     * This screen name is distinct from the Meta SDK category and details screens.
     */
    override fun getGA4Screen() = ScreenTrackingModel(
        ANALYTICS_TRACKING_PRIVACY_SETTINGS_META_SDK_CONSENT,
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
        private const val ANALYTICS_TRACKING_PRIVACY_SETTINGS_META_SDK_CONSENT =
            "privacy settings meta sdk consent details"
    }
}
