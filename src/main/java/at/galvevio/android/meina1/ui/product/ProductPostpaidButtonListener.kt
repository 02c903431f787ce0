/*
 * Answers the two actions of an error view on the postpaid product screen: retry opens the privacy
 * settings overlay, and the main button reloads the mobile product model from the fragment.
 */
package at.galvevio.android.meina1.ui.product

import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import app.tariff.BundleUtils

class ProductPostpaidButtonListener(private val fragment: ProductPostpaidFragment) :
    ErrorActionCallback {

    // opens the privacy settings overlay for the improvement consent
    override fun onRetry() {
        PrivacySettingsDialog().apply {
            arguments = BundleUtils.bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
            show(fragment.supportFragmentManager, tag)
        }
    }

    override fun onMainButtonClick() {
        val f = fragment
        // Runs in the view lifecycle scope, so the reload is cancelled once the fragment's view is
        // destroyed.
        f.viewLifecycleOwner.lifecycleScope.launch {
            with(f) { loadMobileProductModelOnMainButtonClick() }
        }
    }
}
