/*
 * Handles the result of the biometric prompt that the fragment's first button starts. On success
 * it stores the user name and password from the fragment's arguments, together with the result's
 * crypto object, and then finishes the host activity. Errors show their message as a toast, except
 * for three codes.
 */
package app.biometric

import at.galvevio.android.meina1.util.CredentialStore
import at.galvevio.android.meina1.util.showToast
import androidx.biometric.BiometricPrompt

class BiometricAuthCallback(val fragment: BiometricFragment) : BiometricPrompt.AuthenticationCallback() {

    // positive callback
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {

        val userName = fragment.arguments?.getString(BiometricFragment.USERNAME_ARG) ?: ""
        val password = fragment.arguments?.getString(BiometricFragment.PASSWORD_ARG) ?: ""

        CredentialStore.saveCredentials(result.cryptoObject, userName, password, fragment.subscriberContext.contractData?.displayName, fragment.context)
        fragment.activity?.finish()
    }

    /**
     * A rejected attempt does nothing here, so nothing is saved and the activity stays open.
     */
    override fun onAuthenticationFailed() {
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // error callback
        // no toast for the error codes 13, 10 and 5
        if (errorCode != 13 && errorCode != 10 && errorCode != 5) {
            fragment.showToast(errString)
        }
    }
}
