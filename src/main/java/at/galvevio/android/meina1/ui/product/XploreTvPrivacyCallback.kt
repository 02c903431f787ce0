/*
 * Handles the Xplore TV product screen's privacy notice. The retry action opens the privacy
 * settings dialog in improvement mode, and the main button reloads the screen's data.
 */
package at.galvevio.android.meina1.ui.product

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import app.tariff.BundleUtils
import kotlinx.coroutines.launch

/** Actions of the privacy notice in the Xplore TV product screen */
class XploreTvPrivacyCallback(private val fragment: ProductXploreTvFragment) : ErrorActionCallback {
    /** Show Privacy Dialog */
    override fun onRetry() {
        PrivacySettingsDialog().apply {
            arguments = BundleUtils.toBundle("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
        }.let { it.show(fragment.supportFragmentManager, it.tag) }
    }

    override fun onMainButtonClick() {
        // loadData runs in a coroutine bound to the view lifecycle, so it is cancelled when the
        // fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.loadData()
        }
    }
}
