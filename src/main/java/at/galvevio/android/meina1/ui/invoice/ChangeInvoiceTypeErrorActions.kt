/*
 * Error-panel actions for the change-invoice-type screen: retry opens a privacy settings dialog of
 * type IMPROVEMENT, while the main button repeats the send flow on the fragment.
 */
package at.galvevio.android.meina1.ui.invoice

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import app.tariff.BundleUtils
import kotlinx.coroutines.launch

internal class ChangeInvoiceTypeErrorActions(
    private val fragment: ChangeInvoiceTypeFragment
) : ErrorActionCallback {

    override fun onRetry() {
        // This local variable hides the constructor property, so the code below reaches the owning
        // fragment through this.fragment.
        val fragment = PrivacySettingsDialog()
        fragment.arguments = BundleUtils.bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
        fragment.show(this.fragment.supportFragmentManager, fragment.tag)
    }

    override fun onMainButtonClick() {
        // Runs on the view lifecycle scope, so the repeated send is cancelled if the fragment's
        // view is destroyed first.
        this.fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.onSendClicked() }
    }
}
