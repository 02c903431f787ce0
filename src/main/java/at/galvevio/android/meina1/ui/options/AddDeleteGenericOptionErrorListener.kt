/*
 * Handles the two error-screen actions for AddDeleteGenericOptionFragment. Retry opens the privacy
 * settings dialog of type IMPROVEMENT. The main button hides the error screen and runs the
 * fragment's init again.
 */
package at.galvevio.android.meina1.ui.options

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import at.galvevio.android.meina1.util.gone
import app.tariff.BundleUtils
import kotlinx.coroutines.launch

internal class AddDeleteGenericOptionErrorListener(
    private val fragment: AddDeleteGenericOptionFragment,
) : ErrorActionCallback {
    override fun onRetry() {
        //open Privacy Settings Overlay
        val fragment = PrivacySettingsDialog()
        fragment.arguments = BundleUtils.bundleOf(
            "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT
        )
        fragment.show(
            this.fragment.supportFragmentManager,
            fragment.tag
        )
    }

    override fun onMainButtonClick() {
        if (fragment.errorScreen != null) {
            fragment.errorScreen!!.gone()
        }
        // init runs in the view lifecycle scope, so it is cancelled if the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.init()
        }
    }
}
