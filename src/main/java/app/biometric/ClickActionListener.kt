package app.biometric

import android.view.View
import analytics2.AnalyticsHelper
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.BaseFragment
import at.galvevio.android.meina1.ui.product.ProductXploreTvFragment
import at.galvevio.android.meina1.ui.widget.list.ListItemView
import at.galvevio.android.meina1.util.CredentialStore
import androidx.appcompat.app.i
import java.util.concurrent.Executor
import javax.crypto.Cipher
import logging.ErrorLogger
import compat.ConnectivityCheckerInit
import prompt.BiometricPromptHolder
import prompt.PromptInfo
import prompt.PromptInfoBuilder

// mode 0 handles the send button of the biometric fragment, any other mode a product list item click
class ClickActionListener(val targetFragment: BaseFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // Mode 0 requires targetFragment to be a BiometricFragment; any other fragment
                // throws ClassCastException here.
                with(targetFragment as BiometricFragment) {
                    AnalyticsHelper.trackEvent(analytics, "click_send")
                    val executor: Executor = ConnectivityCheckerInit.getMainExecutor(requireContext())
                    // BiometricAuthCallback gets the prompt result and, on success, saves the
                    // credentials and closes the activity.
                    val biometricPrompt = BiometricPromptHolder(this, executor, BiometricAuthCallback(this))
                    // Describe the biometric prompt
                    val promptInfo: PromptInfo = PromptInfoBuilder().run {
                        title = getString(R.string.biometric_id_title)
                        description = getString(R.string.biometric_message)
                        build()
                    }

                    try {
                        // Encrypt mode, because the success callback stores the credentials with
                        // the returned crypto object. Any exception here is logged and shown as a
                        // dialog, so the click never crashes.
                        CredentialStore.authenticateWithCrypto(Cipher.ENCRYPT_MODE, promptInfo, biometricPrompt, context)
                    } catch (e: Exception) {
                        ErrorLogger.logError(e)
                        val dialogBuilder = i(requireContext())
                        dialogBuilder.e(2131952698)
                        dialogBuilder.b(2131952697)
                        // The only button just closes the dialog. No retry is started.
                        dialogBuilder.d(2131952177, DismissDialogListener())
                        dialogBuilder.f()
                    }
                }
            }
            else -> {
                // Any other mode requires a ProductXploreTvFragment. The click is tracked before
                // it is forwarded.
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
