/*
 * Handles the result of a biometric prompt for a LoginCredentialsFragment and passes it back
 * through that fragment's view model. On success, the typed username and password are stored with
 * the prompt's crypto object, and then the callback either logs in again or forwards the held
 * login result. On error, it either finishes the activity or forwards the same result.
 */
package at.galvevio.android.meina1.ui.login.credentials

import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.ui.login.LoginMode
import at.galvevio.android.meina1.util.CredentialStore
import at.galvevio.android.meina1.util.showToast
import androidx.biometric.BiometricPrompt

/**
 * loginResult may be null and is passed to handleLoginResult unchanged.
 */
class BiometricAuthCallback(val fragment: LoginCredentialsFragment, val loginResult: LoginResult?) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        fragment.apply {
            // Operation canceled - just ignore
            if (errorCode != 13 && errorCode != 10 && errorCode != 5) showToast(errString)
            // Just close in this mode
            if (loginMode == LoginMode.ACTIVATE_BIOMETRIC__MORE) activity?.finish()
            else viewModel.handleLoginResult(loginResult, false, activateBiometricMore)
        }
    }

    // A failed attempt needs no handling here
    override fun onAuthenticationFailed() {}

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        fragment.apply {
            // An empty or missing field becomes an empty string, which is still saved.
            val username: String = binding?.usernameView?.text?.toString() ?: ""
            val password: String = binding?.passwordEdit?.text?.toString() ?: ""

            // The credentials are saved before the mode check, so they are stored in both modes.
            CredentialStore.saveCredentials(result.cryptoObject, username, password, viewModel.subscriberContext.contractData?.displayName, context)
            if (loginMode == LoginMode.ACTIVATE_BIOMETRIC__MORE) {
                // In this mode the held loginResult is ignored, and a fresh login runs with the
                // values just saved.
                viewModel.login(username, password)
            } else viewModel.handleLoginResult(loginResult, false, activateBiometricMore)
        }
    }
}
