package at.galvevio.android.meina1.ui.kirk.loginoverlay

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.util.showToast
import auth.AuthResult
import biometric.BiometricCallback
import kotlinx.coroutines.launch

/**
 * [BiometricCallback] implementation that continues the biometric login in the fragment
 * once the authentication succeeded.
 *
 * @param fragment the [KirkLoginOverlayFragment]
 * @param username the username handed on to the login
 * @param password the password handed on to the login
 */
class BiometricAuthCallback(
    private val fragment: KirkLoginOverlayFragment,
    private val username: String,
    private val password: String
) : BiometricCallback() {

    /**
     * Only the message text is used. Codes outside the listed three show errString as a toast.
     */
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // These error codes show no toast
        if (errorCode != 5 &&
            errorCode != 13 &&
            errorCode != 10) {
            fragment.showToast(errString)
        }
    }

    /**
     * Resumes the login with the credentials captured at construction, in the fragment's view
     * lifecycle scope.
     */
    override fun onAuthenticationSucceeded(result: AuthResult) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.biometricLoginSucceeded(result, username, password)
        }
    }

    /**
     * A rejected attempt needs no action here. Only errors and success are handled.
     */
    override fun onAuthenticationFailed() {
    }
}
