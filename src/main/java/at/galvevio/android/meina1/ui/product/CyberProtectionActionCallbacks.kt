/*
 * Handles the error view's two actions for MyCyberProtectionFragment: retry opens the privacy
 * settings dialog preset to the improvement type, and the main button reloads the fragment's data.
 */
package at.galvevio.android.meina1.ui.product

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch

class CyberProtectionActionCallbacks(private val fragment: MyCyberProtectionFragment) :
    ErrorActionCallback {

    override fun onRetry() {
        PrivacySettingsDialog().apply {
            arguments = bundleOf(
                "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT,
            )
        }.let {
            it.show(
                fragment.supportFragmentManager,
                it.tag,
            )
        }
    }

    override fun onMainButtonClick() {
        // Launched in the view lifecycle scope, so the load is cancelled if the fragment's view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.loadData()
        }
    }
}
