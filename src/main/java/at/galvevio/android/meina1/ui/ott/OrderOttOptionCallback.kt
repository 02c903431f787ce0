/*
 * Error panel actions for OrderOttOptionFragment. onRetry opens a PrivacySettingsDialog of type
 * IMPROVEMENT, and onMainButtonClick calls orderOption again in a coroutine tied to the fragment's
 * view lifecycle, which is cancelled when that view is destroyed.
 */
package at.galvevio.android.meina1.ui.ott

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf

class OrderOttOptionCallback(private val fragment: OrderOttOptionFragment,)
    : ErrorActionCallback {

    override fun onRetry() {
        val dialog = PrivacySettingsDialog()
        dialog.arguments = bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
        dialog.show(fragment.supportFragmentManager, dialog.tag)
    }

    override fun onMainButtonClick() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.orderOption()
        }
    }

}
