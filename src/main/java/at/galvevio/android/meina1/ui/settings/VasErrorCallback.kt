/*
 * Handles the two actions of an error view for VasFragment. Retry opens a privacy settings dialog
 * of type IMPROVEMENT on the fragment's supportFragmentManager. The main button passes the
 * constructor's showRetry flag and errorMessage unchanged to showErrorDialogImpl. That call runs
 * in a coroutine in the fragment's view-lifecycle scope, so it is cancelled if the view is
 * destroyed first.
 */
package at.galvevio.android.meina1.ui.settings

import androidx.lifecycle.lifecycleScope

import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback

import app.tariff.BundleUtils

import kotlinx.coroutines.launch

internal class VasErrorCallback(
    val fragment: VasFragment,
    val showRetry: Boolean,
    val errorMessage: String?
) : ErrorActionCallback {
    override fun onRetry() {
        PrivacySettingsDialog().apply {
            // The dialog reads its type from this argument bundle, set before show.
            arguments = BundleUtils.bundleOf(
                "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT
            )
            show(fragment.supportFragmentManager, tag)
        }
    }

    override fun onMainButtonClick() {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.showErrorDialogImpl(showRetry, errorMessage)
        }
    }
}
