/*
 * Runs the privacy category screen for required processing, which the user cannot toggle. Loading
 * and saving are both empty, so no preference is read or written for this category. After the
 * shared setup, the switch row gets no switch and shows a fixed label instead. The description and
 * four link rows are then filled; the rows lead to personalisation, the SDK list, data and the SDK
 * settings.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import clicks.setClickAction
import at.galvevio.android.meina1.util.show

class PrivacySettingsRequiredFragment : PrivacySettingsCategoryAbstractFragment() {

    /**
     * Left empty, so the checked state stays whatever the base fragment holds; no stored value
     * exists for this category.
     */
    override fun loadSetting() {}

    override fun getPrivacyCategory(): PrivacySettingsCategory {
        return PrivacySettingsCategory.REQUIRED
    }

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.privacy_settings_required_title)
    }

    /**
     * Nothing is stored here. If a switch listener still fired, updateUiLaunchBlock would still
     * notify the presenter and track the change.
     */
    override fun saveSetting(checked: Boolean) {
    }

    override fun setupCategoryViews() {
        super.setupCategoryViews()

        // The row receives null for its switch, and the label below stands in its place to mark
        // the setting as fixed.
        binding!!.switchItem.setSwitch(null)
        binding!!.switchItem.setRightLabel(getString(R.string.generic_info_fixed_switch))

        binding!!.descriptionText.setText(R.string.privacy_settings_required_description)


        binding!!.firstLinkItem.run {
            setTitle(getString(R.string.privacy_settings_required_contentSettings))
            setSubtitle(getString(R.string.privacy_settings_required_contentSettings_link_description))
            setClickAction(OpenPersonalisationFragmentListener(this@PrivacySettingsRequiredFragment))
        }

        binding!!.secondLinkItem.run {
            setTitle(getString(R.string.privacy_required_sdk_title))
            setSubtitle(getString(R.string.privacy_required_sdk_description))
            setClickAction(PrivacySettingsSdkClickListener(this@PrivacySettingsRequiredFragment))
        }

        binding!!.thirdLinkItem.run {
            setTitle(getString(R.string.privacy_required_data_title))
            setSubtitle(getString(R.string.privacy_required_data_description))
            setClickAction(PrivacySettingsDataClickListener(this@PrivacySettingsRequiredFragment))
        }

        // The fourth row is the only one made visible here. The call comes before its texts are
        // set, but the order does not change the values shown.
        binding!!.fourthLinkItem.run {
            show()
            setTitle(getString(R.string.privacy_required_sdk_settings_title))
            setSubtitle(getString(R.string.privacy_required_sdk_settings_description))
            setClickAction(OpenSdkSettingsClickListener(this@PrivacySettingsRequiredFragment))
        }
    }

    /**
     * "absolutely necessary" is this category's GA4 screen name; the required screen does not
     * reuse any Meta SDK screen names.
     */
    override fun getGA4Screen() = ScreenTrackingModel(
        ANALYTICS_TRACKING_PRIVACY_REQUIRED,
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
        private const val ANALYTICS_TRACKING_PRIVACY_REQUIRED = "privacy settings absolutely necessary"
    }
}
