/*
 * Handles the two actions of the voucher error view: the retry action opens a privacy settings
 * dialog, and the main button hides the error and reloads the voucher details.
 */
package at.galvevio.android.meina1.ui.smile

import app.tariff.BundleUtils

import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.ErrorActionCallback
import at.galvevio.android.meina1.util.gone

class SmileErrorListener(private val activity: SmileVoucherActivity) : ErrorActionCallback {
    override fun onRetry() {
        val privacyDialog = PrivacySettingsDialog()

        // Arguments are set before show, as a fragment's arguments cannot be replaced once it is
        // added and its state is saved.
        privacyDialog.arguments = BundleUtils.bundleOf(
            "PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.IMPROVEMENT
        )

        privacyDialog.show(activity.supportFragmentManager, privacyDialog.tag)
    }

    override fun onMainButtonClick() {
        with(activity) {
            with(activity.binding) {
                // Hides the error view first, then asks the view model to load the voucher details
                // again.
                errorView.gone()

                viewModel.loadVoucherDetails()
            }
        }
    }
}
