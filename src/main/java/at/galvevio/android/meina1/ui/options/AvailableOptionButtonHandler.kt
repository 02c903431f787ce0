/*
 * Links the error widget's two buttons on the order screen to the fragment. Retry opens the
 * privacy-settings dialog in improvement mode, and the main button orders the option held by the
 * view model the handler was built with.
 */
package at.galvevio.android.meina1.ui.options

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.providers.mobile.model.my.options.AvailableOptionViewModel
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import kotlinx.coroutines.launch

class AvailableOptionButtonHandler(
        private val fragment: OrderOptionFragment,
        private val viewModel: AvailableOptionViewModel
) : ErrorActionCallback {
    override fun onRetry() {
        val dialog = PrivacySettingsDialog()
        val bundle = bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT)
        dialog.arguments = bundle
        dialog.show(fragment.supportFragmentManager, dialog.tag)
    }

    override fun onMainButtonClick() {
        // This runs in the view's lifecycle scope, so the suspending order call is cancelled once
        // the fragment's view is destroyed. The view must therefore exist when the button is
        // clicked.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.orderOption(viewModel)
        }
    }
}
