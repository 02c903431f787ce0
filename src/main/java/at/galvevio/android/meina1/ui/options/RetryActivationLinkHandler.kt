package at.galvevio.android.meina1.ui.options

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionViewModel
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch

/**
 * Error screen actions after a failed activation link: the main button sends the link for the same
 * option again; retry opens the privacy settings, as the other option error screens do.
 */
class RetryActivationLinkHandler(
    private val fragment: ActiveOptionsFragment,
    private val option: ActiveOptionViewModel
) : ErrorActionCallback {

    override fun onRetry() {
        val dialog = PrivacySettingsDialog()
        dialog.arguments = bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
        dialog.show(fragment.supportFragmentManager, dialog.tag)
    }

    override fun onMainButtonClick() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.sendActivationLink(option)
        }
    }
}
