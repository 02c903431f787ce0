/*
 * Handles the two buttons of the error screen that MSSWebViewFragment shows. Retry opens a
 * PrivacySettingsDialog for the IMPROVEMENT settings type. The main button runs
 * MSSWebViewFragmentMainButtonClick in the fragment's view lifecycle scope, so that work is
 * cancelled when the view is destroyed.
 */
package at.galvevio.android.meina1.ui.core

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import androidx.core.os.bundleOf
import kotlinx.coroutines.launch

class MssWebViewButtonListener(
    private val fragment: MSSWebViewFragment
) : ErrorActionCallback {
    override fun onRetry() {
        val dialog = PrivacySettingsDialog()
        dialog.arguments = bundleOf(
            "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT,
        )
        dialog.show(fragment.supportFragmentManager, dialog.tag)
    }

    override fun onMainButtonClick() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            MSSWebViewFragmentMainButtonClick(fragment)(this)
        }
    }
}
