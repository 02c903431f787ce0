/*
 * Error-action callback for the revoke-cancel screen: the retry action opens a privacy settings
 * dialog of the improvement type, while the main button reruns the revoke on the fragment.
 */
package at.galvevio.android.meina1.ui.tariff

import androidx.lifecycle.lifecycleScope
import app.tariff.BundleUtils
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch

internal class ImprovementOverlayListener(
    private val fragment: RevokeCancelSubscriptionFragment
) : ErrorActionCallback {

    override fun onRetry() {
        PrivacySettingsDialog().apply {
            // The type goes in as a fragment argument, so the dialog keeps it when Android
            // recreates the dialog.
            this.arguments = BundleUtils.createBundle("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
            this.show(fragment.supportFragmentManager, tag)
        }
    }

    /**
     * The main button repeats the revoke, scoped to the fragment's view lifecycle.
     */
    override fun onMainButtonClick() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.revokeCancelSubscription()
        }
    }
}
