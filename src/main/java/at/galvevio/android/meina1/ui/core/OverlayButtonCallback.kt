/*
 * Error-screen callback for a ServiceDataFragment: onRetry opens a PrivacySettingsDialog with the
 * IMPROVEMENT settings type in its arguments, while onMainButtonClick reruns the fragment's
 * loadData.
 */
package at.galvevio.android.meina1.ui.core

import androidx.lifecycle.lifecycleScope
import app.tariff.BundleUtils
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch

/**
 * Oeffnet die Datenschutz-Einstellungen bzw. laedt die Daten des Fragments erneut.
 */
class OverlayButtonCallback(val fragment: ServiceDataFragment<*>) : ErrorActionCallback {

    override fun onRetry() {
        val dialog = PrivacySettingsDialog()
        val args = arrayOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
        dialog.arguments = BundleUtils.bundleOf(*args)
        dialog.show(fragment.supportFragmentManager, dialog.tag)
    }

    override fun onMainButtonClick() {
        // Tied to the view lifecycle, so a reload is cancelled when the fragment's view is
        // destroyed; loadData catches that cancellation without showing an error.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.loadData()
        }
    }
}
