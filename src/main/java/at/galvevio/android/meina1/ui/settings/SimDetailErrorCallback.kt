/*
 * Handles the two actions of an error view for SimDetailFragment: the retry action opens the
 * privacy settings dialog of type IMPROVEMENT, and the main button starts a reload inside the
 * fragment's view lifecycle.
 */
package at.galvevio.android.meina1.ui.settings

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import app.tariff.BundleUtils
import kotlinx.coroutines.launch

internal class SimDetailErrorCallback(
    private val fragment: SimDetailFragment
) : ErrorActionCallback {

    override fun onRetry() {
        val overlay = PrivacySettingsDialog().apply {
            arguments = BundleUtils.bundleOf(
                "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT
            )
        }
        overlay.show(fragment.supportFragmentManager, overlay.tag)
    }

    override fun onMainButtonClick() {
        // Tying the coroutine to the view lifecycle cancels the reload when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.reloadOnMainButtonClick(this)
        }
    }
}
