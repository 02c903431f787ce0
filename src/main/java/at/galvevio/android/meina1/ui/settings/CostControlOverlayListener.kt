/*
 * Handles the two actions of an error view on the cost control screen. Retry opens the privacy
 * settings dialog for the improvement setting. The main button turns data cost control back on and
 * then closes the screen.
 */
package at.galvevio.android.meina1.ui.settings

import androidx.lifecycle.lifecycleScope

import androidx.core.os.bundleOf

import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback

import kotlinx.coroutines.launch

class CostControlOverlayListener(val screen: CostControlDetailFragment) : ErrorActionCallback {
    override fun onRetry() {
        val dialog = PrivacySettingsDialog()
        dialog.arguments = bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
        dialog.show(screen.supportFragmentManager, dialog.tag)
    }

    override fun onMainButtonClick() {
        // This runs in the view's lifecycle scope, so it is cancelled if the view is destroyed
        // first. finish() only runs after setDataCostControlEnabled(true) has returned.
        screen.viewLifecycleOwner.lifecycleScope.launch {
            screen.transfer.setDataCostControlEnabled(true)
            screen.finish()
        }
    }
}
