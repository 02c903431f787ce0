/*
 * Error-action callback for PukFragment. onRetry opens the privacy settings dialog for the
 * IMPROVEMENT type. onMainButtonClick reloads the fragment's data in its view lifecycle scope.
 */
package at.galvevio.android.meina1.ui.settings

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import app.tariff.BundleUtils
import kotlinx.coroutines.launch

class PrivacyOverlayListener(
    private val fragment: PukFragment
) :
    ErrorActionCallback {
    override fun onRetry() {
        PrivacySettingsDialog().apply {
            arguments = BundleUtils.createBundle(
                Pair("PRIVACY_SETTINGS_TYPE_ARG", PrivacySettingsType.IMPROVEMENT)
            )
            // Inside apply, tag is the new dialog's own Fragment tag, which is unset before it is
            // shown.
            show(fragment.supportFragmentManager, tag)
        }
    }

    override fun onMainButtonClick() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.loadData()
        }
    }
}
