package at.galvevio.android.meina1.ui.kirk.loginoverlay

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import androidx.core.os.bundleOf
import kotlinx.coroutines.launch

/**
 * [ErrorActionCallback] implementation that invokes [KirkLoginOverlayFragment.updateUI] on cancellation and shows
 * a [PrivacySettingsDialog] on retry. Sets the "PRIVACY_SETTINGS_TYPE_ARG" type as [PrivacySettingsType.IMPROVEMENT].
 *
 * @param fragment the [KirkLoginOverlayFragment]
 */
class KirkLoginOverlayListener(
    private val fragment: KirkLoginOverlayFragment
) : ErrorActionCallback {

    /**
     * The main button only refreshes the login UI in the view lifecycle scope. No dialog is shown.
     */
    override fun onMainButtonClick() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.updateUI()
        }
    }

    /**
     * Retry opens the privacy settings dialog in IMPROVEMENT mode, attached to the fragment's
     * supportFragmentManager.
     */
    override fun onRetry() {
        PrivacySettingsDialog().apply {
            arguments = bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
            show(fragment.requireActivity().supportFragmentManager, tag)
        }
    }
}
