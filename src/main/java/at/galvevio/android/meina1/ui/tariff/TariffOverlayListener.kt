/*
 * Error-action callback for MyTariffOttNetflixFragment. Retry opens the improvement
 * privacy-settings dialog, and the main button reloads the fragment's data.
 */
package at.galvevio.android.meina1.ui.tariff

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch

internal class TariffOverlayListener(private val fragment: MyTariffOttNetflixFragment) : ErrorActionCallback {

    override fun onRetry() {
        val dialog = PrivacySettingsDialog().apply {
            arguments = bundleOf(
                "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT
            )
        }

        // The dialog is shown on the fragment's supportFragmentManager, using the dialog's own
        // tag.
        dialog.show(fragment.supportFragmentManager, dialog.tag)
    }

    override fun onMainButtonClick() {
        // loadData runs in the view lifecycle scope, so it is cancelled if the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.loadData()
        }
    }
}
