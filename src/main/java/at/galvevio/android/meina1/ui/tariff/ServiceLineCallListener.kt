/*
 * Error-action callback for the revoke-cancel screen: retry opens the improvement privacy dialog,
 * and the main button opens the phone dialer with a service line URI read from remote config.
 */
package at.galvevio.android.meina1.ui.tariff

import android.content.Intent
import android.net.Uri
import app.tariff.BundleUtils
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import at.galvevio.android.meina1.util.showToast

internal class ServiceLineCallListener(
    private val fragment: RevokeCancelSubscriptionFragment
) : ErrorActionCallback {
    override fun onRetry() {
        PrivacySettingsDialog().apply {
            this.arguments = BundleUtils.createBundle("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
            this.show(fragment.supportFragmentManager, tag)
        }
    }

    override fun onMainButtonClick() {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed and the user still
        // places the call.
        val intent = Intent(Intent.ACTION_DIAL)
        val uri: Uri
        try {
            uri = Uri.parse(fragment.meinA1RemoteConfig.getString("revoke_cancellation_serviceline_url"))
            intent.data = uri
            fragment.startActivity(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
            fragment.showToast(fragment.getString(R.string.fatal_error))
        }
    }
}
