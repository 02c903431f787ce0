/*
 * Connects the error overlay's two buttons to ChangeInvoiceTypeFragment: the main button resends
 * the change, and the retry button opens the privacy settings.
 */
package at.galvevio.android.meina1.ui.invoice

import androidx.lifecycle.lifecycleScope
import androidx.core.os.bundleOf
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch

class InvoiceTypeOverlayListener(val fragment: ChangeInvoiceTypeFragment) : ErrorActionCallback {
    /**
     * Despite its name, this repeats no request; it shows the privacy settings dialog preset to
     * the IMPROVEMENT type.
     */
    override fun onRetry() {
        val privacySettings = PrivacySettingsDialog()
        privacySettings.arguments = bundleOf(
            "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT
        )
        privacySettings.show(fragment.supportFragmentManager, privacySettings.tag)
    }

    override fun onMainButtonClick() {
        // Runs in the view lifecycle scope, so the send is cancelled if the view goes away.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.onSendClicked()
        }
    }
}
