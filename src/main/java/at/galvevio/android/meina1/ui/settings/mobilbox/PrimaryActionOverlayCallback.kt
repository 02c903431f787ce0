/*
 * Handles the two actions of an error view for the primary action: retry opens a privacy settings
 * dialog of the improvement type, and the main button runs the fragment's primary action in a
 * coroutine.
 */
package at.galvevio.android.meina1.ui.settings.mobilbox

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch

class PrimaryActionOverlayCallback(private val fragment: MobilboxOverlayFragment) : ErrorActionCallback {
    override fun onRetry() {
        PrivacySettingsDialog().apply {
            arguments = bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
            show(fragment.supportFragmentManager, tag)
        }
    }

    override fun onMainButtonClick() {
        // Tied to the view's lifecycle scope, so the action is cancelled if the view is destroyed
        // first.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.performPrimaryAction()
        }
    }
}
