/*
 * Shows the privacy setting for personalized network analysis and keeps three things in step with
 * its toggle. The setting is stored in privacyPrefs, the consent is reported to NetPerformService,
 * and turning it on can open the permission onboarding screen. bindContent reads the starting
 * toggle state from the same preference key that applySetting writes. updateUI fills in the texts,
 * wires the first SDK row and hides the other two. The GA4 overrides give the analytics parameters
 * for this screen.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category

import android.content.Context
import android.content.Intent
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import analytics2.DefaultAnalyticsParams
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.netperform.NetPerformService
import at.galvevio.android.meina1.providers.common.PersonalizedRowClickListener
import at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsOnboardingActivity
import at.galvevio.android.meina1.util.ViewUtils
import org.koin.android.ext.android.inject
import app.beacon.ViewFinder

class PrivacySettingsCategoryNetworkPersonalizedFragment : PrivacySettingsCategoryAbstractFragment() {
    /**
     * Koin resolves the service lazily, on first use inside applySetting.
     */
    private val netPerformService by inject<NetPerformService>()

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams =
        DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.SERVICE,
            pageProductSubCategory = GA4PageProductSubcategory.SERVICE,
            pageType = GA4PageType.SERVICE_PAGE,
            loginStatus = "privacy settings",
        )
    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel("privacy settings improve net individually", "service page")
    }

    override fun getCategory(): PrivacySettingsCategory = PrivacySettingsCategory.NETWORK_PERSONALIZED

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.privacy_settings_network_personalized)
    }

    override fun applySetting(allow: Boolean) {
        // This key must match the one read in bindContent, or the toggle would not show the saved
        // choice; apply() writes in the background.
        privacyPrefs.edit().putBoolean("privacySettingNetworkPersonalized", allow).apply()
        // A true value maps to "PERSONALIZED" and false to "ANONYMOUS", both sent with the current
        // subscription's id.
        netPerformService.updateConsent(if (allow) "PERSONALIZED" else "ANONYMOUS", subscriberContext.subscription().id())
        // The onboarding screen opens only when the user enables the setting, permissions are
        // still missing and the fragment is attached; the null check keeps requireContext() from
        // throwing.
        if (allow && !netPerformService.hasPermissions() && context != null) {
            // start permission dialog
            appController.startWithTransition(
                requireContext(),
                Intent(context, PrivacySettingsOnboardingActivity::class.java).apply {
                    putExtra("PERMISSION_FRAGMENT_ARG", true)
                    putExtra("REQUEST_NETPERFORM_PERMISSIONS_ARG", true)
                    putExtra("OPENED_FROM_SETTINGS_ARG", true)
                },
                TransitionController.Transition.ENTER_FROM_BOTTOM
            )
        }
    }

    override fun bindContent() {
        if (initiallyChecked == null) {
            // This runs only while initiallyChecked is unset, so a value already held is kept;
            // false is used when the key was never written.
            initiallyChecked = privacyPrefs.getBoolean("privacySettingNetworkPersonalized", false)
        }
    }

    override fun updateUI() {
        super.updateUI()
        binding.mainContent.setTitle(getString(R.string.privacy_settings_network_personalized))
        binding.introText.setText(R.string.privacy_settings_message_personalized_intro_text)
        with(binding.privacySettingsCategorySdk1) {
            setTitle(getString(R.string.privacy_settings_network_sdk))
            setSubtitle(getString(R.string.privacy_settings_network_sdk_link))
            // The listener gets this fragment and the row index 1.
            ViewFinder.setOnClickListener(PersonalizedRowClickListener(this@PrivacySettingsCategoryNetworkPersonalizedFragment, 1), this)
        }

        with(binding.privacySettingsCategorySdk2) {
            // Only the first SDK row is used here, so rows two and three stay hidden.
            ViewUtils.hide(this)
        }

        with(binding.privacySettingsCategorySdk3) {
            ViewUtils.hide(this)
        }
    }
}
