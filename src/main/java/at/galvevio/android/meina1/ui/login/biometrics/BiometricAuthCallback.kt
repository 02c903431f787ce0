/*
 * Receives the biometric prompt outcome for one username. On success, the stored password is
 * decrypted with the prompt's authenticated crypto object and passed to the fragment's view model
 * login. Decryption errors go to the fragment's biometric error display, and prompt errors show a
 * toast unless the code is a silent one.
 */
package at.galvevio.android.meina1.ui.login.biometrics

import at.galvevio.android.meina1.util.CredentialStore
import at.galvevio.android.meina1.util.showToast
import androidx.biometric.BiometricPrompt
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

class BiometricAuthCallback(
    private val fragment: LoginBiometricFragment,
    private val username: String
) :
    BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        when (errorCode) {
            // negative button (13), user canceled (10) and canceled (5) show no message
            13, 10, 5 -> Unit

            else ->
                fragment.showToast(errString)
        }
    }

    override fun onAuthenticationFailed() {
    }

    override fun onAuthenticationSucceeded(
        result: BiometricPrompt.AuthenticationResult
    ) {
        // Only these three exception types are caught, and any other exception from decryption
        // propagates out of the callback.
        try {
            val password = CredentialStore.decryptPassword(result.cryptoObject, fragment.context)
            // A null password stops here with no login and no message.
            if (password != null) {
                fragment.viewModel.login(username, password)
            }
        } catch (e: BadPaddingException) {
            fragment.showBiometricError(e)
        } catch (e: IllegalBlockSizeException) {
            fragment.showBiometricError(e)
        } catch (e: IllegalArgumentException) {
            fragment.showBiometricError(e)
        }
    }
}
