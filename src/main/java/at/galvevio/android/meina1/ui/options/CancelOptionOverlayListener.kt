/*
 * Error-screen callback for CancelOptionXploreTvFragment: retry opens the IMPROVEMENT
 * privacy-settings dialog, and the main button runs the fragment's cancelOption on its view
 * lifecycle scope.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import androidx.core.os.bundleOf
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class CancelOptionOverlayListener(private val fragment: CancelOptionXploreTvFragment): ErrorActionCallback {

    override fun onRetry() {
        val dialog = PrivacySettingsDialog()
        val bundle = bundleOf(
            "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT,
        )
        dialog.arguments = bundle

        // dialog.tag is still null here, because the dialog has not been added yet.
        dialog.show(fragment.requireActivity().supportFragmentManager, dialog.tag)
    }

    override fun onMainButtonClick() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.cancelOption()
        }
    }
}
