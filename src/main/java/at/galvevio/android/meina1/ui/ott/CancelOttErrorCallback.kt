/*
 * Supplies the two error-screen actions for CancelOttFragment. Retry opens a privacy settings
 * dialog of the improvement type. The main button runs fragment.cancelOtt() in a coroutine.
 */
package at.galvevio.android.meina1.ui.ott

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import app.tariff.BundleUtils
import kotlinx.coroutines.launch

class CancelOttErrorCallback(
    val fragment: CancelOttFragment,
) : ErrorActionCallback {
    override fun onRetry() {
        val dialog = PrivacySettingsDialog().apply {
            arguments = BundleUtils.bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
        }
        dialog.show(fragment.supportFragmentManager, dialog.tag)
    }

    override fun onMainButtonClick() {
        val fragment = this.fragment
        // Because it runs in the view lifecycle scope, the cancel call is cancelled once that
        // lifecycle is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.cancelOtt()
        }
    }
}
