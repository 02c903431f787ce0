/*
 * Supplies the two actions of an error view on the prepaid product screen. onRetry opens the
 * privacy settings dialog for the improvement type, and the main button reloads the fragment's
 * data.
 */
package at.galvevio.android.meina1.ui.product

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import app.tariff.BundleUtils
import kotlinx.coroutines.launch

class ProductPrepaidActionListener(private val fragment: ProductPrepaidFragment) : ErrorActionCallback {
    override fun onRetry() {
        PrivacySettingsDialog().apply {
            arguments = BundleUtils.bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
            // Inside apply, tag is the new dialog's own tag property.
            show(fragment.supportFragmentManager, tag)
        }
    }

    override fun onMainButtonClick() {
        // loadData runs in the view lifecycle scope, so it stops with the view.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.loadData()
        }
    }
}
