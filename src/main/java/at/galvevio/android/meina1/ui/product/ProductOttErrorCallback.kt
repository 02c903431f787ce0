/*
 * Error screen actions for ProductOttFragment. Retry does not reload anything; it opens
 * PrivacySettingsDialog in its IMPROVEMENT mode. The main button runs the fragment's
 * onMainButtonClickCoroutine.
 */
package at.galvevio.android.meina1.ui.product

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch

class ProductOttErrorCallback(private val fragment: ProductOttFragment) : ErrorActionCallback {
    override fun onRetry() {
        // Show the privacy settings for improvement
        val dialog = PrivacySettingsDialog()
        dialog.arguments = bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
        dialog.show(fragment.supportFragmentManager, dialog.tag)
    }

    override fun onMainButtonClick() {
        // The coroutine runs in the view lifecycle scope, so it is cancelled together with the
        // fragment's view.
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.onMainButtonClickCoroutine() }
    }
}
