/*
 * Error-screen actions for loading the change-tariff details. Retry shows the privacy settings
 * dialog in improvement mode, and the main button starts the load action inside a coroutine tied
 * to the fragment's view.
 */
package at.galvevio.android.meina1.ui.tariff

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import app.tariff.BundleUtils
import kotlinx.coroutines.launch

internal class TariffErrorScreenCallback(
    private val fragment: ChangeTariffDetailsFragment
) : ErrorActionCallback {

    override fun onRetry() {
        val dialog = PrivacySettingsDialog()
        val arg = BundleUtils.createBundle(
            Pair(
                "PRIVACY_SETTINGS_TYPE_ARG",
                PrivacySettingsType.IMPROVEMENT
            )
        )
        dialog.arguments = arg
        // The tag passed here is the dialog's own, which is null because the dialog has not been
        // added yet. The dialog is shown on the fragment's supportFragmentManager.
        dialog.show(fragment.supportFragmentManager, dialog.tag)
    }

    /**
     * Reruns the full data load. It is cancelled with the fragment's view.
     */
    override fun onMainButtonClick() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            ChangeTariffDetailsFragmentSetupErrorScreenCallbackOnMainButtonClick(fragment)()
        }
    }
}
