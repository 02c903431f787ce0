/*
 * Anonymized network category screen. Saving stores the choice and forwards it as a consent state,
 * with the current subscriber id, to the network measurement dispatcher. On opt-in without
 * location permission it opens the onboarding activity to request that permission. View setup
 * makes the description text clickable through a debug click listener and turns the first option
 * row into an entry to debug info, hiding the other two.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category

import android.content.Context
import android.content.Intent
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.netperform.NetPerformStatusDispatcher
import at.galvevio.android.meina1.ui.privacy.settings.PrivacySettingsOnboardingActivity
import at.galvevio.android.meina1.util.gone

class PrivacySettingsCategoryNetworkAnonymizedFragment
    : PrivacySettingsCategoryAbstractFragment() {
    // Public and resolved once on first use; the unchecked cast means a wrong type fails only when
    // value is used.
    @Suppress("UNCHECKED_CAST")
    val netPerformDispatcher =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyDebugNetPerformResolver(this)) as Lazy<NetPerformStatusDispatcher>

    @JvmField
    var clickCount = 0
    @JvmField
    var lastClickTime = 0L

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams = DefaultAnalyticsParams(
        GA4ContentCategory.SERVICE,
        GA4PageCategory.PRIVATE,
        GA4PageProductCategory.SERVICE,
        GA4PageProductSubcategory.SERVICE,
        GA4PageType.SERVICE_PAGE,
        serviceApplication = "privacy settings"
    )

    override fun getGA4Screen(): ScreenTrackingModel =
        ScreenTrackingModel("privacy settings improve net anonymously", "service page")

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.preferences_privacy_consent_categoryNetworkAnonymized_title)
    }

    override fun getPrivacyCategory() = PrivacySettingsCategory.NETWORK_ANONYMIZED

    override fun saveSetting(checked: Boolean) {
        getPrivacyPrefs().edit().putBoolean(
            "privacySettingNetworkAnonymized", checked
        ).apply();

        // The preference is written before this call, so if applying consent throws, the stored
        // value has already changed. On maps to ANONYMOUS and off maps to NO_CONSENT.
        netPerformDispatcher.value.applyConsent(
            consentState = if (checked) "ANONYMOUS"  else "NO_CONSENT",
            msisdn = subscriberContext.getCurrentSubscriber().id
        )

        // only open netperform permission dialog if getting toggled on
        if (checked && !netPerformDispatcher.value.hasLocationPermission() && context != null) {
            // Turning on without location permission opens the onboarding activity, sliding in
            // from the bottom; turning on with permission, or turning off, only applies consent.
            // The context check skips this when the fragment is detached.
            appController.startActivityWithTransition(
                requireContext(),
                Intent(
                    context,
                    PrivacySettingsOnboardingActivity::class.java
                ).apply {
                    putExtra("PERMISSION_FRAGMENT_ARG", true)
                    putExtra("REQUEST_NETPERFORM_PERMISSIONS_ARG", true)
                    putExtra("OPENED_FROM_SETTINGS_ARG", true)
                },
                TransitionController.Transition.ENTER_FROM_BOTTOM
            )
        }
    }

    override fun loadSetting() {
        // A stored value is read only when no argument supplied one; a missing preference means
        // off.
        if (checked == null) {
            checked = getPrivacyPrefs().getBoolean(
                    "privacySettingNetworkAnonymized", false
            )
        }
    }

    override fun setupCategoryViews() {
        super.setupCategoryViews()

        binding!!.privacySettingsCategoryToggle.setTitle(
                getString(R.string.preferences_privacy_consent_categoryNetworkAnonymized_title)
        )

        binding!!.privacySettingsCategoryText.setText(R.string.preferences_privacy_consent_categoryNetworkAnonymized_text)

        // The description text itself gets the debug click listener, which is given this fragment.
        binding!!.privacySettingsCategoryText.setOnClickListener(NetPerformDebugClickListener(this@PrivacySettingsCategoryNetworkAnonymizedFragment))

        // The first option row shows the app data texts and opens the debug info listener.
        binding!!.privacySettingsCategorySdk1.apply{
            setTitle(getString(R.string.onboarding_settingsAppState_appData_title))
            setSubtitle(getString(R.string.onboarding_settingsAppState_appData_subtitle))
            setOnClickListener(
                    OpenDebugInfoListener(this@PrivacySettingsCategoryNetworkAnonymizedFragment)
            )
        }

        binding!!.privacySettingsCategorySdk2.gone()

        binding!!.privacySettingsCategorySdk3.gone()

    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
