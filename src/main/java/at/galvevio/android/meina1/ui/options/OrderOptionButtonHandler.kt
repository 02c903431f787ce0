/*
 * Links the error widget's two buttons on the order screen to the fragment. Retry opens the
 * privacy-settings dialog in improvement mode.
 */
package at.galvevio.android.meina1.ui.options

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch

class OrderOptionButtonHandler(private val fragment: OrderOptionFragment) : ErrorActionCallback {
    override fun onRetry() {
        val dialog = PrivacySettingsDialog()
        val bundle = bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
        dialog.arguments = bundle
        dialog.show(fragment.supportFragmentManager, dialog.tag)
    }

    override fun onMainButtonClick() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // The click is forwarded to the fragment's own handler inside the view's lifecycle
            // scope, which is cancelled when the view is destroyed.
            fragment.onMainButtonClick()
        }
    }
}
