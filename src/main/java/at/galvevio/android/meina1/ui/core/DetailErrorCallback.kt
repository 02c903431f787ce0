/*
 * Connects error-screen actions to a detail page. Retry opens a privacy settings dialog of the
 * IMPROVEMENT type, and the main button reloads the page.
 */
package at.galvevio.android.meina1.ui.core

import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DetailErrorCallback(private val fragment: DetailPageServiceFragment<*>) : ErrorActionCallback {
    override fun onRetry() {
        val dialog = PrivacySettingsDialog()
        dialog.arguments = bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
        dialog.show(fragment.supportFragmentManager, dialog.tag)
    }

    override fun onMainButtonClick() {
        // The reload runs on the view's lifecycle scope, so it is cancelled if the fragment's view
        // is destroyed first.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.reload()
        }
    }
}
