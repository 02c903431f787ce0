/*
 * Handles the two actions of the error screen shown when a message fails to load. One action opens
 * the privacy settings dialog. The other loads the message again in the owning fragment.
 */
package at.galvevio.android.meina1.ui.messagecenter

import androidx.lifecycle.lifecycleScope
import app.tariff.BundleUtils
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch

internal class ErrorRetryListener(private val fragment: MessageCenterMessageFragment, private val messageId: String) :
    ErrorActionCallback {

    override fun onRetry() {
        PrivacySettingsDialog().also {
            it.arguments = BundleUtils.toBundle(
                "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT
            )
        }.let { it.show(fragment.supportFragmentManager, it.tag) }
    }

    override fun onMainButtonClick() {
        // This runs in the view's lifecycle scope, so the reload is cancelled if the fragment's
        // view is destroyed first.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.updateMessage(messageId)
        }
    }
}
