/*
 * Handles the two buttons of the error panel for BuyCyberProtectionFragment. Retry does not repeat
 * a request; instead it opens the privacy settings dialog for the improvement type. The main
 * button runs the fragment's onMainButtonClickCoroutine in the fragment's view lifecycle scope.
 */
package at.galvevio.android.meina1.ui.product

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import app.tariff.BundleUtils.bundleOf
import kotlinx.coroutines.launch

/**
 * Passed to the error panel of [BuyCyberProtectionFragment]. Handles the user input of the panel.
 */
class CyberProtectionErrorListener(
        private val fragment: BuyCyberProtectionFragment
) : ErrorActionCallback {

    /* Actions */

    override fun onRetry() {
        val dialog = PrivacySettingsDialog()
        // The dialog learns which privacy settings to show only from this argument.
        dialog.arguments = bundleOf(
                "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT
        )
        dialog.show(fragment.supportFragmentManager, dialog.tag)
    }

    override fun onMainButtonClick() {
        with(fragment) {
            // Tied to the view lifecycle, so the coroutine is cancelled when the fragment's view
            // is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                onMainButtonClickCoroutine()
            }
        }
    }
}
