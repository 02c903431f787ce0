/*
 * Both actions work through the activity: onRetry shows a PrivacySettingsDialog on the activity's
 * fragment manager, with the improvement type in its arguments, and onMainButtonClick works on the
 * activity's secondaryViewModel.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding

import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import app.tariff.BundleUtils

/**
 * Error screen actions: opens the privacy settings dialog, or finishes and
 * re-runs the last action on all registered listeners.
 */
class OnboardingPrivacyCallback(private val activity: KirkOnboardingActivity) : ErrorActionCallback {
    override fun onRetry() {
        val dialog = PrivacySettingsDialog()
        dialog.arguments = BundleUtils.bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
        dialog.show(activity.supportFragmentManager, dialog.tag)
    }

    override fun onMainButtonClick() {
        // A null secondaryViewModel makes this a no-op; otherwise finishEvent is set first, and
        // then every listener is cast to LastActionCallback, which throws ClassCastException for a
        // listener of any other type.
        activity.secondaryViewModel?.apply {
            finishEvent.value = true
            listeners.forEach { callback -> (callback as LastActionCallback).handleLastAction(lastAction) }
        }
    }
}
