/*
 * Routes the two actions of an error view on a security hub option screen. Retry opens the privacy
 * settings dialog with the improvement type in its arguments. The main button runs the host
 * fragment's onMainButtonClick inside a coroutine in the host's view lifecycle scope, so it stops
 * if that view is destroyed.
 */
package at.galvevio.android.meina1.ui.securityHub

import androidx.lifecycle.lifecycleScope
import app.tariff.BundleUtils
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch

class SecurityHubOptionListener(private val hostFragment: SecurityHubOptionFragment) : ErrorActionCallback {
    override fun onRetry() {
        val dialog = PrivacySettingsDialog().apply {
            arguments = BundleUtils.toBundle(
                "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT
            )
        }
        dialog.show(hostFragment.supportFragmentManager, dialog.tag)
    }

    override fun onMainButtonClick() {
        hostFragment.viewLifecycleOwner.lifecycleScope.launch {
            hostFragment.onMainButtonClick()
        }
    }
}
