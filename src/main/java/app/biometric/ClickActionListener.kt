/*
 * Handles clicks for two kinds of fragment, chosen by the mode passed to the constructor. In the
 * biometric path it tracks the click, builds a prompt whose callback stores credentials, and asks
 * CredentialStore to authenticate with a cipher in encrypt mode. The product path tracks the
 * feature click and hands the clicked view to the fragment.
 */
package app.biometric

import android.view.View
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.BaseFragment
import at.galvevio.android.meina1.ui.product.ProductXploreTvFragment
import at.galvevio.android.meina1.ui.widget.list.ListItemView
import at.galvevio.android.meina1.util.CredentialStore
import androidx.appcompat.app.AlertDialog
import java.util.concurrent.Executor
import javax.crypto.Cipher
import logging.ErrorLogger
import androidx.core.content.ContextCompat
import androidx.biometric.BiometricPrompt

// mode 0 handles the send button of the biometric fragment, any other mode a product list item click
class ClickActionListener(val targetFragment: BaseFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // The cast throws ClassCastException if mode 0 is used with any other fragment.
                with(targetFragment as BiometricFragment) {
                    AnalyticsHelper.trackEvent(analytics, "click_send")
                    // The main executor runs the callback on the UI thread, where it shows toasts
                    // and finishes the activity.
                    val executor: Executor = ContextCompat.getMainExecutor(requireContext())
                    val biometricPrompt = BiometricPrompt(this, executor, BiometricAuthCallback(this))
                    // Describe the biometric prompt
                    val promptInfo: BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder().run {
                        setTitle(getString(R.string.biometric_id_title))
                        setDescription(getString(R.string.biometric_message))
                        // BiometricPrompt requires a negative button text when device-credential
                        // fallback is not allowed, and build() fails without one.
                        setNegativeButtonText(getString(R.string.autologin_dialog_btn_cancel))
                        build()
                    }

                    try {
                        CredentialStore.authenticateWithCrypto(Cipher.ENCRYPT_MODE, promptInfo, biometricPrompt, context)
                    } catch (e: Exception) {
                        ErrorLogger.log(e)
                        val dialogBuilder = AlertDialog.Builder(requireContext())
                        dialogBuilder.setTitle(R.string.biometric_login_error_title)
                        dialogBuilder.setMessage(R.string.biometric_login_error_text)
                        dialogBuilder.setPositiveButton(R.string.button_understood, DismissDialogListener())
                        dialogBuilder.show()
                    }
                }
            }
            else -> {
                // Every mode other than 0 requires a ProductXploreTvFragment, or this cast throws.
                val provider = (targetFragment as ProductXploreTvFragment).featuresProvider.value
                provider.trackAction(
                    targetFragment.getString(R.string.tracking_product_click_option),
                    targetFragment.getString(R.string.ga_product_xplore_feature_click)
                )
                // A view that is not a ListItemView is passed on as null.
                targetFragment.onItemClicked(v as? ListItemView)
            }
        }
    }

}
