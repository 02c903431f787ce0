/*
 * Error-screen callback for CancelOptionFragment. Retry opens the privacy settings dialog of type
 * IMPROVEMENT, and the main button runs the cancellation again.
 */
package at.galvevio.android.meina1.ui.options

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import app.tariff.BundleUtils
import kotlinx.coroutines.launch

class PrivacyOverlayListener(val fragment: CancelOptionFragment) : ErrorActionCallback {
    override fun onRetry() {
        PrivacySettingsDialog().apply {
            arguments = BundleUtils.bundleOf(
                    Pair("PRIVACY_SETTINGS_TYPE_ARG", PrivacySettingsType.IMPROVEMENT))
            // The dialog is shown through the fragment's supportFragmentManager under its own tag.
            show(fragment.supportFragmentManager, tag)
        }
    }

    override fun onMainButtonClick() {
        // This runs in the fragment's view lifecycle scope, so it is cancelled if that view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.cancelOptionImpl()
        }
    }
}
