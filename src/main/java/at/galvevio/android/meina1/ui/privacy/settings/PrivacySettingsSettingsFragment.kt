/*
 * Shows the privacy settings screen and keeps each consent switch in step with stored preferences
 * and the services it controls. init runs the base init and then loadData inside one
 * view-lifecycle coroutine. loadData waits behind a loading view, then wires the Allow and Deny
 * buttons and five switches. Each switch handler records the change with trackConsentChange,
 * writes a boolean to sharedPrefs and then applies its effect: analytics, privacyManager consent
 * level, push, or the Facebook SDK. The onboardingShown flag is set by Allow, reset in onResume,
 * and read by the network and message handlers.
 */
package at.galvevio.android.meina1.ui.privacy.settings

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.controller.TransitionController
import app.ui.binding.FragmentPrivacySettingsSettingsBinding
import app.ui.binding.SettingsScreenBinding
import at.galvevio.android.meina1.mwc.service.MssService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.TrackService
import at.galvevio.android.meina1.ui.privacy.settings.category.PrivacySettingsCategory
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import extensions.setClickAction
import kotlinx.coroutines.launch
import org.joda.time.DateTime

@PreloadServices(serviceClasses = [TrackService::class, MssService::class])
class PrivacySettingsSettingsFragment :
    PrivacySettingsAbstractFragment<FragmentPrivacySettingsSettingsBinding>() {
    companion object {
        const val TRACKING_CODE = 0
        /**
         * First argument of every trackClickAction and trackConsentChange call in this class, so
         * all events from this screen share one description.
         */
        private const val TRACKING_DESC = "trackingConsentSettings"

    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPrivacySettingsSettingsBinding =
        FragmentPrivacySettingsSettingsBinding::inflate

    /**
     * While true, the network toggles skip openPrivacyOnboarding, and onMessagesToggled passes
     * false as the second argument of pushController.setEnabled.
     */
    var onboardingShown = false

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.settings_section_title)
    }

    /**
     * Loads all needed data first and only then displays it;
     * in the meantime a loading indicator is shown
     */
    private suspend fun loadData() {
        // show loading screen
        binding.content.root.show()
        // Suspends until loading ends, so no view setup or listener below exists before then.
        awaitLoading()

        // Loading stopped, show screen and finish initialisation
        binding.content.root.gone()

        // Calls the base class implementation explicitly, and only after loading has finished.
        super<PrivacySettingsAbstractFragment>.setupViews()

        // BUTTONS
        // Bind click listener to allow the settings
        settingsBinding.button.setClickAction {
            // The handlers are suspend functions, so each click launches a coroutine in the view
            // lifecycle scope, which is cancelled when the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                onAllowClicked()
            }
        }


        // Bind click listener to deny the settings
        settingsBinding.buttonSecond.setClickAction {
            viewLifecycleOwner.lifecycleScope.launch {
                onDenyClicked()
            }
        }


        // SWITCHES

        if (!settingsBinding.itemFifth.isChecked()) {
            // Sets up the link between the two network switches for the initial state:
            // personalized (sixth) can only be on while anonymized (fifth) is on. This runs before
            // the listeners below are attached, so forcing it off here calls no handler.
            settingsBinding.itemSixth.setEnabled(false)
            settingsBinding.itemSixth.setChecked(false)
        }

        // listens on toggle and changes value in sharedPreferences
        settingsBinding.itemSecond.setSwitch { _, isChecked ->
            viewLifecycleOwner.lifecycleScope.launch {
                onImprovementToggled(isChecked)
            }
        }

        // listens on toggle and changes value in sharedPreferences
        settingsBinding.itemFifth.setSwitch { _, isChecked ->
            viewLifecycleOwner.lifecycleScope.launch {
                onNetworkAnonymizedToggled(isChecked)
            }
        }

        // listens on toggle and changes value in sharedPreferences
        settingsBinding.itemSixth.setSwitch { _, isChecked ->
            viewLifecycleOwner.lifecycleScope.launch {
                onNetworkPersonalizedToggled(isChecked)
            }
        }

        // listens on toggle and changes value in sharedPreferences
        settingsBinding.itemThird.setSwitch { _, isChecked ->
            viewLifecycleOwner.lifecycleScope.launch {
                onMessagesToggled(isChecked)
            }
        }

        // listens on toggle and changes value in sharedPreferences
        settingsBinding.itemFourth.setSwitch { _, isChecked ->
            viewLifecycleOwner.lifecycleScope.launch {
                onMetaSdkToggled(isChecked)
            }
        }
    }

    /**
     * Empty in this screen, so a category enable request from the base class has no effect here.
     */
    override fun setCategoryEnabled(category: PrivacySettingsCategory, enabled: Boolean) {
    }

    override fun onResume() {
        super.onResume()
        // reset this variable so that we are able to reopen the onboarding fragment if necessary
        onboardingShown = false
    }


    /**
     * Points the base class at the settings layout included in this fragment's binding.
     */
    override val settingsLayout: SettingsScreenBinding
        get() = binding.privacySettingsAbstractLayout
    override fun getAnalyticsPage(): String = "PRIVACY_SETTINGS"
    /**
     * Fixed GA4 page parameters and screen model, with "privacy settings" as the service
     * application and screen name.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams = DefaultAnalyticsParams(
            pageType = GA4PageType.SERVICE_PAGE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.SERVICE,
            pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
            contentCategory = GA4ContentCategory.SERVICE,
            serviceApplication = "privacy settings"
        )
    override fun getGA4Screen(): ScreenTrackingModel = ScreenTrackingModel(
            "privacy settings",
            "service page"
        )

    override fun init() {
        // Base init and then loadData run in order inside one coroutine, so loading starts only
        // after base init returns.
        viewLifecycleOwner.lifecycleScope.launch {
            super.init()
            loadData()
        }
    }


    /**
     * Opens the privacy onboarding activity if no consent has been given yet
     */
    private fun openPrivacyOnboarding() {
        // Needs both missing consent and an attached fragment. Unlike onAllowClicked, it always
        // asks for the network permissions and never asks for the notification permission.
        if (!privacyManager.isConsentGiven && context != null) {
            appController.startActivityWithTransition(requireContext(),
                Intent(
                    context,
                    PrivacySettingsOnboardingActivity::class.java
                ).apply {
                    putExtra("PERMISSION_FRAGMENT_ARG", true)
                    putExtra("REQUEST_NETPERFORM_PERMISSIONS_ARG", true)
                    putExtra("OPENED_FROM_SETTINGS_ARG", true)
                }, TransitionController.Transition.ENTER_FROM_BOTTOM)
        }
    }

    private suspend fun onAllowClicked() {
        trackClickAction(TRACKING_DESC, "button ${settingsBinding.button.text}")
        // Set before setAllToggles(true), so any network toggle handler that runs afterwards skips
        // openPrivacyOnboarding.
        onboardingShown = true
        setAllToggles(true)

        val isConsentGiven = privacyManager.isConsentGiven
        val requestPrivacyConsent = !isConsentGiven
        // Only true on API 33 or higher when POST_NOTIFICATIONS is not granted; below API 33 it is
        // always false. Example: consent already given, API 33, permission denied: the activity
        // opens with REQUEST_NETPERFORM_PERMISSIONS_ARG false and REQUEST_ONESIGNAL_PERMISSION_ARG
        // true.
        val requestOSPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        // If consent exists and the notification permission is held, nothing opens and only
        // setAllToggles(true) runs.
        if (!isConsentGiven || requestOSPermission) {
            // only go to the activity if one of the previously mentioned conditions is true
            appController.startActivityWithTransition(requireContext(),
                Intent(
                    context,
                    PrivacySettingsOnboardingActivity::class.java
                ).apply {
                    putExtra("PERMISSION_FRAGMENT_ARG", true)
                    putExtra("REQUEST_NETPERFORM_PERMISSIONS_ARG", requestPrivacyConsent)
                    putExtra("REQUEST_ONESIGNAL_PERMISSION_ARG", requestOSPermission)
                    putExtra("OPENED_FROM_SETTINGS_ARG", true)
                }, TransitionController.Transition.ENTER_FROM_BOTTOM)
        }
    }

    private suspend fun onDenyClicked() {
        trackClickAction(TRACKING_DESC, "button ${settingsBinding.buttonSecond.text}")
        // Deny only records the click and calls setAllToggles(false). No preference or consent value is
        // written.
        setAllToggles(false)
    }

    private suspend fun onImprovementToggled(isEnabled: Boolean) {
        // The switch title is used as the consent label.
        trackConsentChange(TRACKING_DESC, settingsBinding.itemSecond.getTitle(), isEnabled)
        // save improvement state
        sharedPrefs.edit().putBoolean("privacySettingImprovement", isEnabled)
            .apply()

        // if improvements are enabled, save the current time in shared prefs
        if (isEnabled) {
            // The timestamp is only written on enable. Disabling leaves the last stored value in
            // place.
            sharedPrefs.edit().putString(
                "privacySettingImprovementTimeOut",
                DateTime.now().toString()
            ).apply()

        }

        // notify analytics about the consent change
            analytics.setEnabled(isEnabled)

    }

    private suspend fun onNetworkAnonymizedToggled(isEnabled: Boolean) {
        trackConsentChange(TRACKING_DESC, settingsBinding.itemFifth.getTitle(), isEnabled)
        // The sixth switch is turned off further down when the fifth is turned off, so its change
        // to false is recorded here first, and only if it was checked.
        if (!isEnabled && settingsBinding.itemSixth.isChecked()) {
            trackConsentChange(
                TRACKING_DESC,
                settingsBinding.itemSixth.getTitle(),
                false
            )
        }
        sharedPrefs.edit().putBoolean("privacySettingNetworkAnonymized", isEnabled)
            .apply()
        // Off maps to "NO_CONSENT", not to a lower level. The default subscriber's phone number
        // goes with the consent.
        privacyManager.applyConsent(
            if (isEnabled) "ANONYMOUS" else "NO_CONSENT",
            subscriberContext.findDefaultSubscriber().phoneNumber()
        )
        // if connection is being enabled and the onboarding has not been shown during this session,
        // open the onboarding
        if (!onboardingShown && isEnabled) {
            // Only opens anything if privacyManager still reports no consent.
            openPrivacyOnboarding()
        }
        // manage personalization toggle: disable if not enabled
        settingsBinding.itemSixth.setEnabled(isEnabled)
        if (!isEnabled) {
            // The personalized preference is written false right after this, whether the
            // anonymized switch was turned on or off.
            settingsBinding.itemSixth.setChecked(false)
        }
        // set personalized preference to false
        sharedPrefs.edit().putBoolean("privacySettingNetworkPersonalized", false)
            .apply()
    }

    private suspend fun onNetworkPersonalizedToggled(isEnabled: Boolean) {
        trackConsentChange(TRACKING_DESC, settingsBinding.itemSixth.getTitle(), isEnabled)
        sharedPrefs.edit().putBoolean("privacySettingNetworkPersonalized", isEnabled)
            .apply()
        // Turning personalization off falls back to "ANONYMOUS" rather than "NO_CONSENT", so
        // anonymized consent stays in place.
        privacyManager.applyConsent(
            if (isEnabled) "PERSONALIZED" else "ANONYMOUS",
            subscriberContext.findDefaultSubscriber().phoneNumber()
        )

        // Same rule as the anonymized toggle: only on enable, and only if Allow has not been
        // pressed since the last onResume.
        if (!onboardingShown && isEnabled) {
            openPrivacyOnboarding()
        }
    }

    private suspend fun onMessagesToggled(isEnabled: Boolean) {
        trackConsentChange(
            TRACKING_DESC,
            settingsBinding.itemThird.getTitle(),
            isEnabled
        )

        // The preference is saved even when the fragment is detached. Only the push controller
        // call below needs a context.
        sharedPrefs.edit().putBoolean("privacySettingMessages", isEnabled).apply()

        if (context != null) {
            // Example: after Allow sets onboardingShown to true, this call gets (isEnabled,
            // false); before that it gets (isEnabled, true).
            pushController.value.setEnabled(isEnabled, !onboardingShown)
        }
    }

    private suspend fun onMetaSdkToggled(isEnabled: Boolean) {
        trackConsentChange(TRACKING_DESC, settingsBinding.itemFourth.getTitle(), isEnabled)

        // The key here is "privacySettingsMetaSdk", with "Settings" in the plural, unlike the
        // other keys written in this class.
        sharedPrefs.edit().putBoolean("privacySettingsMetaSdk", isEnabled).apply()

        // Enabling initialises the Facebook SDK and disabling turns it off, but both calls are
        // skipped when the fragment has no context; the preference is still written.
        if (isEnabled) {
            if (context != null) {
                appInitializer.initFacebook()
            }
        } else {
            if (context != null) {
                appInitializer.disableFacebook()
            }
        }
    }
}
