package app.biometric

import at.galvevio.android.meina1.util.CredentialStore
import at.galvevio.android.meina1.util.showToast
import auth.AuthenticationCallback
import prompt.AuthResult

/**
 * Success stores the credentials and ends the hosting activity. Errors may show a toast.
 */
class BiometricAuthCallback(val fragment: BiometricFragment) : AuthenticationCallback() {

    // positive callback
    override fun onAuthenticationSucceeded(result: AuthResult) {

        val userName = fragment.arguments?.getString(BiometricFragment.USERNAME_ARG) ?: ""
        val password = fragment.arguments?.getString(BiometricFragment.PASSWORD_ARG) ?: ""

        // The credentials come from the fragment arguments and are stored using the crypto object
        // from the authenticated result.
        CredentialStore.saveCredentials(result.cryptoObject, userName, password, fragment.subscriberContext.subscriptionsData?.displayName, fragment.context)
        fragment.activity?.finish()
    }

    /**
     * A single failed match is ignored here; only errors are reported.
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
