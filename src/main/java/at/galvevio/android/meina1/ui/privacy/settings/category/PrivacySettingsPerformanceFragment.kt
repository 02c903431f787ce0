/*
 * Lets the user turn performance monitoring on or off as one privacy-settings category. The choice
 * is a boolean stored under "privacySettingPerformance", with a default of false. Each save writes
 * that value, then passes it to AGConnect crash collection and to the EUM agent, so both always
 * follow the stored choice. The category layout shows two SDK rows, each with its own click
 * listener, and hides the third.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category

import analytics2.DefaultAnalyticsParams
import analytics2.EumAgentController
import analytics2.ScreenTrackingModel
import android.content.Context
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.util.gone
import com.huawei.agconnect.crash.AGConnectCrash
import viewclick.ViewClickBinder

class PrivacySettingsPerformanceFragment : PrivacySettingsCategoryAbstractFragment() {

    override fun getPrivacyCategory() = PrivacySettingsCategory.PERFORMANCE

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.primary_title__performance_app)
    }

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel(
            screenName = "privacy settings check performance",
            screenClass = "service page"
        )
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.SERVICE,
            pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
            pageType = GA4PageType.SERVICE_PAGE,
            serviceApplication = "privacy settings"
        )
    }

    override fun loadSetting() {
        // As in the other categories, the preferences are read only while checked is null, so a
        // value already held is kept.
        if (checked == null) {
            checked = getPrivacyPrefs()
                .getBoolean(
                    "privacySettingPerformance",
                    false
                )
        }
    }

    override fun saveSetting(checked: Boolean) {
        // The preference is queued first, then both monitoring tools get the same value in this
        // order.
        getPrivacyPrefs().edit().putBoolean("privacySettingPerformance", checked).apply()

        AGConnectCrash.getInstance().enableCrashCollection(checked)
        // requireContext throws IllegalStateException when the fragment is not attached. The
        // preference and crash collection have already been set by then.
        EumAgentController.setMonitoringEnabled(requireContext(), checked)
    }

    override fun setupCategoryViews() {
        super.setupCategoryViews()

        binding!!.privacySettingsCategoryToggle.setTitle(getString(R.string.primary_title__performance_app))
        binding!!.privacySettingsCategoryText.setText(R.string.presubheader__improve_my_app_performance)

        binding!!.privacySettingsCategorySdk1.setTitle(getString(R.string.primary_menu__support_guide_performance))
        binding!!.privacySettingsCategorySdk1.setSubtitle(getString(R.string.secondary_menu__support_guide_performance))
        // Each visible row has its own listener, and both listeners receive this fragment.
        ViewClickBinder.bindClick(binding!!.privacySettingsCategorySdk1, OpenMarketingFragmentListener(this))

        binding!!.privacySettingsCategorySdk2.setTitle(getString(R.string.primary_menu__system_information))
        binding!!.privacySettingsCategorySdk2.setSubtitle(getString(R.string.secondary_menu__activate_push_notification))
        ViewClickBinder.bindClick(binding!!.privacySettingsCategorySdk2, OpenMarketingOptOutListener(this))

        // Only two rows are used here, so the third is hidden.
        binding!!.privacySettingsCategorySdk3.gone()
    }
}
