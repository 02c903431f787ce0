/*
 * Error-panel actions for the invoice details screen: retry opens a privacy settings dialog of
 * type IMPROVEMENT, while the main button forwards to the fragment's own onMainButtonClick.
 */
package at.galvevio.android.meina1.ui.invoice

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import app.tariff.BundleUtils
import kotlinx.coroutines.launch

internal class MyInvoicesDetailsErrorActions(
    private val fragment: MyInvoicesDetailsFragment
) : ErrorActionCallback {

    override fun onRetry() {
        // The local name hides the property, so the owning fragment is reached as this.fragment.
        val fragment = PrivacySettingsDialog()
        fragment.arguments = BundleUtils.bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
        fragment.show(this.fragment.supportFragmentManager, fragment.tag)
    }

    override fun onMainButtonClick() {
        // Runs on the view lifecycle scope, so the work stops if the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.onMainButtonClick() }
    }
}
