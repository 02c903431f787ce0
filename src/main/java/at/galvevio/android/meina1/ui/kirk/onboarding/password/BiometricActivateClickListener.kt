/*
 * Handles the positive button of the biometric setup offer. It records the click for the current
 * onboarding step and builds a biometric prompt with a title, a subtitle and a cancel button. It
 * then asks CredentialStore to authenticate with a cipher in encrypt mode, and
 * BiometricAuthCallback receives the result. If starting that authentication throws, stored
 * credentials are cleared, the exception is logged, and a dialog built from the
 * fingerprint-changed strings is shown, whose OK button PasswordDialogOkListener handles.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.password

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.kirk.onboarding.clickCurrentStep
import at.galvevio.android.meina1.util.CredentialStore
import javax.crypto.Cipher
import jb.ErrorLogger

class BiometricActivateClickListener(
    private val fragment: KirkPasswordFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.viewModel?.run {
            clickCurrentStep(
                processViewModel, "LOGINDATA__CLICK__BIOMETRICAL_ACTIVATE"
            )
        }
        val executor = ContextCompat.getMainExecutor(fragment.requireContext())
        val callback = BiometricAuthCallback(fragment)
        // The prompt is tied to the fragment and delivers callbacks on the main-thread executor,
        // so the callback can update views and LiveData directly.
        val holder = BiometricPrompt(fragment, executor, callback)
        val builder = BiometricPrompt.PromptInfo.Builder()
        builder.setTitle(fragment.getString(R.string.login_credentials_dialog_fingerprint_scan_title))
        builder.setSubtitle(
            fragment.getString(R.string.login_credentials_dialog_fingerprint_scan_message)
        )
        builder.setNegativeButtonText(fragment.getString(R.string.dialog_cancel))
        val promptInfo = builder.build()
        // Only errors raised while starting authentication are caught here; outcomes of the prompt
        // itself go to the callback.
        try {
            CredentialStore.authenticateWithCrypto(
                Cipher.ENCRYPT_MODE, promptInfo, holder, fragment.context
            )
        } catch (e: Exception) {
            // Credentials are cleared before the dialog is shown, so they are already gone
            // whichever way the dialog is closed.
            CredentialStore.clearCredentials(fragment.context)
            ErrorLogger.log(e)
            val dialog = AlertDialog.Builder(fragment.requireContext())
            dialog.setTitle(R.string.login_credentials_dialog_fingerprint_changed_title)
            dialog.setMessage(R.string.login_credentials_dialog_fingerprint_changed_message)
            dialog.setPositiveButton(
                R.string.dialog_ok,
                PasswordDialogOkListener(fragment)
            )
            dialog.show()
        }
    }
}
