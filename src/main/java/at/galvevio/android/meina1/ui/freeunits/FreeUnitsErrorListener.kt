/*
 * Handles error-screen actions for the free units screen. Retry opens the privacy settings dialog
 * with the improvement type passed as an argument. The main button hides the error screen and
 * reloads free units in the view lifecycle scope.
 */
package at.galvevio.android.meina1.ui.freeunits

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import at.galvevio.android.meina1.util.gone
import kotlinx.coroutines.launch

class FreeUnitsErrorListener(private val fragment: FreeUnitsFragment) : ErrorActionCallback {
    override fun onRetry() {
        val privacySettingsDialog = PrivacySettingsDialog()

        privacySettingsDialog.arguments = bundleOf(
            "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT
        )

        privacySettingsDialog.show(
            fragment.supportFragmentManager,
            privacySettingsDialog.tag
        )
    }

    override fun onMainButtonClick() {
        // A null error screen is skipped, and the reload still launches.
        fragment.getErrorScreen()?.gone()
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.initFreeUnits() }
    }
}
