/*
 * Handles the error screen buttons for a SessionWebViewFragment. The retry button opens the
 * privacy settings dialog for the improvement setting. The main button runs the fragment's
 * setupErrorScreenCallbackMainButtonClick in a coroutine tied to the fragment's view lifecycle.
 */
package at.galvevio.android.meina1.ui.core

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch
import androidx.core.os.bundleOf

class WebViewErrorCallback(private val fragment: SessionWebViewFragment) : ErrorActionCallback {

    override fun onRetry() {
        PrivacySettingsDialog().apply {
            arguments = bundleOf(
                "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT,
            )
            show(fragment.supportFragmentManager, tag)
        }
    }

    override fun onMainButtonClick() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.setupErrorScreenCallbackMainButtonClick()
        }
    }
}
