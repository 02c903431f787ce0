/*
 * Runs the onboarding step where the user picks privacy consents on a screen of switches and then
 * moves on. init adjusts the shared settings layout, wires the two overlay buttons and calls
 * loadData. loadData waits for loading, lets the base class build the switches, restores earlier
 * choices from the six nullable fields and attaches switch listeners. Those listeners write each
 * change back into the fields through setCategoryEnabled, so choices outlive a view recreation
 * while the fragment instance lives. Either button ends in compareAndSafeSettings, which saves
 * changed choices, runs their side effects, tracks every switch and hands navigation to the
 * activity.
 */
package at.galvevio.android.meina1.ui.privacy.settings

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import app.ui.binding.FragmentPrivacySettingsOnboardingBinding
import app.ui.binding.SettingsScreenBinding
import at.galvevio.android.meina1.mwc.service.MssService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.SettingsService
import at.galvevio.android.meina1.mwc.service.TrackService
import at.galvevio.android.meina1.ui.privacy.settings.category.PrivacySettingsCategory
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show


import kotlinx.coroutines.launch

import org.joda.time.DateTime

/**
 * Names the three service classes this screen relies on, handed to the preload mechanism that
 * reads this annotation.
 */
@PreloadServices(serviceClasses = [TrackService::class, MssService::class, SettingsService::class])
class PrivacySettingsOnboardingFragment :
    PrivacySettingsAbstractFragment<FragmentPrivacySettingsOnboardingBinding>() {

    /**
     * Each field is null until the user flips the matching switch, and then holds the last chosen
     * value; null means the layout's own state is left as is on restore.
     */
    private var improvementState: Boolean? = null
    private var performanceState: Boolean? = null
    private var networkAnonymizedState: Boolean? = null
    private var networkPersonalizedState: Boolean? = null
    private var messagesState: Boolean? = null
    private var metaSdkState: Boolean? = null

    /**
     * Lets the abstract base inflate this screen's generated binding.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentPrivacySettingsOnboardingBinding =
        FragmentPrivacySettingsOnboardingBinding::inflate

    override fun getAnalyticsPage(): String {
        return "PRIVACY_ONBOARDING"
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            pageType = GA4PageType.SERVICE_PAGE,
            contentCategory = GA4ContentCategory.SERVICE,
            pageProductCategory = GA4PageProductCategory.SERVICE,
            pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            serviceApplication = "privacy settings"
        )
    }

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel(
            screenName = "privacy settings overview",
            screenClass = "service page"
        )
    }

    /**
     * Points the base class at the settings block embedded in this screen's layout.
     */
    override val settingsLayout: SettingsScreenBinding
        get() = binding.privacySettingsAbstractLayout

    override fun getTitle(context: Context?): String? {
        return context?.getString(R.string.fragment_privacy_settings_title)
    }

    override fun init() {
        // Work runs in the view lifecycle scope, so it is cancelled when the view is destroyed;
        // super.init() runs inside it before any UI tweaks.
        viewLifecycleOwner.lifecycleScope.launch {
            super.init()
            val args = arguments
            // The back arrow is only kept when the screen was opened from a deeplink
            if (args != null && !args.getBoolean("OPENED_FROM_DEEPLINK_ARG")) {
                binding.toolbar.findViewById<View>(R.id.toolbar_back_image)?.gone()
            }

            // The listener is attached even when the button was hidden; the activity cast is
            // nullable, so a detached fragment does nothing.
            binding.toolbar.findViewById<ImageView>(R.id.toolbar_back_image)?.setOnClickListener {
                (activity as PrivacySettingsOnboardingActivity?)?.startMainOrClose()
            }
            // These four calls switch the shared settings layout into its onboarding look: no
            // detail buttons, with the policy overlay and separator shown.
            settingsBinding.containerBottom.setBackgroundColor(Color.WHITE)
            settingsBinding.privacySettingsDetailButtonsContainer.gone()
            settingsBinding.privacySettingsPrivacyPolicyButtonOverlay.show()
            settingsBinding.privacySettingsSwitchesSeparator.show()

            binding.overlayAction.bindActions(
                primaryAction =
                    {
                        viewLifecycleOwner.lifecycleScope.launch {
                            // The button's own text is sent as the label, empty when it has none.
                            trackClickAction(
                                "trackingConsentOnboarding",
                                binding.overlayAction.overlayPrimaryActionText.orEmpty()
                            )
                            // Saves the switches exactly as the user left them.
                            compareAndSafeSettings()
                        }
                    },
                secondaryAction = {
                    viewLifecycleOwner.lifecycleScope.launch {
                        trackClickAction(
                            "trackingConsentOnboarding",
                            binding.overlayAction.overlaySecondaryActionText.orEmpty()
                        )
                        // Every switch is turned on before saving, unlike the primary action,
                        // which saves the switches as they are.
                        setAllToggles(true)
                        compareAndSafeSettings()
                    }
                }
            )

            // Runs last, after the buttons are wired, so the buttons exist while data is still
            // loading.
            loadData()
        }
    }

    private suspend fun loadData() {
        // The loading layout stays visible for the whole wait.
        binding.doubleLayout.root.show()
        awaitLoading()
        // The view can be destroyed while awaitLoading suspends; returning here avoids touching a
        // binding that no longer exists.
        if (view == null) {
            return
        }
        binding.doubleLayout.root.gone()
        // The base builds the switches first, so the restored values below override whatever state
        // it set.
        super.setupViews()

        // Restore the switch states chosen before the views were recreated
        improvementState?.let { state ->
            settingsBinding.itemSecond.setChecked(state)
        }
        // Switches are matched to categories by these item names: itemEighth is performance,
        // itemFifth anonymized and itemSixth personalized network, itemThird messages, itemFourth
        // Meta.
        performanceState?.let { state ->
            settingsBinding.itemEighth.setChecked(state)
        }
        networkAnonymizedState?.let { state ->
            settingsBinding.itemFifth.setChecked(state)
        }
        networkPersonalizedState?.let { state ->
            settingsBinding.itemSixth.setChecked(state)
        }
        messagesState?.let { state ->
            settingsBinding.itemThird.setChecked(state)
        }
        metaSdkState?.let { state ->
            settingsBinding.itemFourth.setChecked(state)
        }

        // Personalized network data requires the anonymized consent
        if (!settingsBinding.itemFifth.isChecked()) {
            // No listener is attached yet, so this forced off does not reach
            // networkPersonalizedState.
            settingsBinding.itemSixth.setChecked(false)
            settingsBinding.itemSixth.isEnabled = false
        }

        // Listeners are attached only after restoring, so the restore calls above do not pass
        // through these lambdas.
        settingsBinding.itemSecond.setSwitch { _, checked ->
            setCategoryEnabled(PrivacySettingsCategory.IMPROVEMENT, checked)
        }

        settingsBinding.itemEighth.setSwitch { _, checked ->
            setCategoryEnabled(PrivacySettingsCategory.PERFORMANCE, checked)
        }

        // Example: turning itemFifth off also turns itemSixth off and disables it; turning
        // itemFifth back on only re-enables itemSixth, which stays off until the user turns it on.
        settingsBinding.itemFifth.setSwitch { _, checked ->
            setCategoryEnabled(PrivacySettingsCategory.NETWORK_ANONYMIZED, checked)
            if (!checked) {
                settingsBinding.itemSixth.setChecked(false)
            }
            settingsBinding.itemSixth.isEnabled = checked
        }

        settingsBinding.itemSixth.setSwitch { _, checked ->
            setCategoryEnabled(PrivacySettingsCategory.NETWORK_PERSONALIZED, checked)
        }

        settingsBinding.itemThird.setSwitch { _, checked ->
            setCategoryEnabled(PrivacySettingsCategory.MESSAGES, checked)
        }

        settingsBinding.itemFourth.setSwitch { _, checked ->
            setCategoryEnabled(PrivacySettingsCategory.META_SDK, checked)
        }
    }

    /**
     * Records one switch change in its state field for a later restore.
     */
    override fun setCategoryEnabled(category: PrivacySettingsCategory, enabled: Boolean) {
        when (category) {
            // REQUIRED and OFFERS have no switch on this screen, so nothing is stored for them.
            PrivacySettingsCategory.REQUIRED -> {}
            PrivacySettingsCategory.IMPROVEMENT -> improvementState = enabled
            PrivacySettingsCategory.PERFORMANCE -> performanceState = enabled
            PrivacySettingsCategory.NETWORK_ANONYMIZED -> networkAnonymizedState = enabled
            PrivacySettingsCategory.NETWORK_PERSONALIZED -> networkPersonalizedState = enabled
            PrivacySettingsCategory.MESSAGES -> messagesState = enabled
            PrivacySettingsCategory.META_SDK -> metaSdkState = enabled
            PrivacySettingsCategory.OFFERS -> {}
        }
    }

    /**
     * Each category is compared with its stored value, read with false as the default. Only a real
     * change is written and triggers side effects, while tracking runs for every switch either
     * way.
     */
    private suspend fun compareAndSafeSettings() {
        // The onboarding is marked as shown before any consent is saved.
        privacyPrefs().edit()
            .putBoolean("privacyOnboardingShown", true)
            .apply()

        if (settingsBinding.itemSecond.isChecked() != privacyPrefs().getBoolean(
                "privacySettingImprovement",
                false
            )
        ) {
            privacyPrefs().edit()
                .putBoolean(
                    "privacySettingImprovement",
                    settingsBinding.itemSecond.isChecked()
                )
                .apply()

            // A timestamp is stored only when improvement is switched on; switching it off leaves
            // the old timestamp in place.
            if (settingsBinding.itemSecond.isChecked()) {
                privacyPrefs().edit().putString(
                    "privacySettingImprovementTimeOut",
                    DateTime.now().toString()
                ).apply()
            }

            // Analytics follows the new improvement choice only when it changed.
            analytics.setEnabled(settingsBinding.itemSecond.isChecked())
        }
        trackConsentOnboarding(
            settingsBinding.itemSecond.getTitle(),
            settingsBinding.itemSecond.isChecked()
        )

        // The performance choice is stored like the others when it changed.
        if (settingsBinding.itemEighth.isChecked() != privacyPrefs().getBoolean("privacySettingPerformance", false)) {
            privacyPrefs().edit().putBoolean("privacySettingPerformance", settingsBinding.itemEighth.isChecked()).apply()
        }
        trackConsentOnboarding(
            settingsBinding.itemEighth.getTitle(),
            settingsBinding.itemEighth.isChecked()
        )

        // A change in either network switch rewrites both keys and applies one consent level for
        // the default subscriber's phone number.
        if (settingsBinding.itemFifth.isChecked() != privacyPrefs().getBoolean(
                "privacySettingNetworkAnonymized",
                false
            ) || settingsBinding.itemSixth.isChecked() != privacyPrefs().getBoolean(
                "privacySettingNetworkPersonalized",
                false
            )
        ) {
            privacyPrefs().edit()
                .putBoolean(
                    "privacySettingNetworkAnonymized",
                    settingsBinding.itemFifth.isChecked()
                )
                .apply()
            privacyPrefs().edit()
                .putBoolean(
                    "privacySettingNetworkPersonalized",
                    settingsBinding.itemSixth.isChecked()
                )
                .apply()

            // Example: itemFifth on and itemSixth off gives ANONYMOUS; both off gives NO_CONSENT;
            // any case with itemSixth on falls through to PERSONALIZED.
            if (!settingsBinding.itemFifth.isChecked() && !settingsBinding.itemSixth.isChecked()) {
                privacyManager.applyConsent(
                    "NO_CONSENT",
                    subscriberContext.findDefaultSubscriber().phoneNumber()
                )
            } else if (settingsBinding.itemFifth.isChecked() && !settingsBinding.itemSixth.isChecked()) {
                privacyManager.applyConsent(
                    "ANONYMOUS",
                    subscriberContext.findDefaultSubscriber().phoneNumber()
                )
            } else {
                privacyManager.applyConsent(
                    "PERSONALIZED",
                    subscriberContext.findDefaultSubscriber().phoneNumber()
                )
            }
        }

        trackConsentOnboarding(
            settingsBinding.itemFifth.getTitle(),
            settingsBinding.itemFifth.isChecked()
        )
        trackConsentOnboarding(
            settingsBinding.itemSixth.getTitle(),
            settingsBinding.itemSixth.isChecked()
        )

        if (settingsBinding.itemThird.isChecked() != privacyPrefs().getBoolean(
                "privacySettingMessages",
                false
            )
        ) {
            privacyPrefs().edit()
                .putBoolean(
                    "privacySettingMessages",
                    settingsBinding.itemThird.isChecked()
                )
                .apply()

            // Push messaging is switched only while the fragment still has a context.
            context?.let {
                pushController.value.setEnabled(settingsBinding.itemThird.isChecked(), false)
            }
        }

        trackConsentOnboarding(
            settingsBinding.itemThird.getTitle(),
            settingsBinding.itemThird.isChecked()
        )

        // The Meta choice is stored and the Meta SDK started or stopped when it changed.
        if (settingsBinding.itemFourth.isChecked() != privacyPrefs().getBoolean("privacySettingsMetaSdk", false)) {
            privacyPrefs().edit().putBoolean("privacySettingsMetaSdk", settingsBinding.itemFourth.isChecked()).apply()
            // The Meta SDK is started when this switch is turned on and disabled when it is turned
            // off.
            if (settingsBinding.itemFourth.isChecked()) appInitializer.initFacebook() else appInitializer.disableFacebook()
        }
        trackConsentOnboarding(
            settingsBinding.itemFourth.getTitle(),
            settingsBinding.itemFourth.isChecked()
        )

        // Example: itemFifth on gives true whatever the stored consent. itemFifth off with
        // itemSixth on gives true only while privacyManager.isConsentGiven is false. Both off
        // gives false.
        val showGdpr =
            settingsBinding.itemFifth.isChecked() ||
                    (settingsBinding.itemSixth.isChecked() &&
                            !privacyManager.isConsentGiven)

        // The notification permission only has to be requested from Android 13 on
        val showNotificationPermissionDialog =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                    settingsBinding.itemThird.isChecked() &&
                    ContextCompat.checkSelfPermission(
                        requireContext(),
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED

        // With neither flag set the activity moves on directly; otherwise it gets both flags to
        // pick the next step.
        if (showGdpr || showNotificationPermissionDialog) {
            (activity as PrivacySettingsOnboardingActivity?)?.showPermissionOrNextFragment(
                showGdpr,
                showNotificationPermissionDialog,
                true
            )
        } else {
            (activity as PrivacySettingsOnboardingActivity?)?.startMainOrClose()
        }
    }

    /**
     * Sends each switch's title and state under the same event name used for the button clicks.
     */
    private suspend fun trackConsentOnboarding(text: String, enabled: Boolean) {
        trackSwitch("trackingConsentOnboarding", text, enabled)
    }
}
