/*
 * Receives the outcome of the biometric prompt for the password step. On success, it saves the
 * username, the typed password and the contract display name through CredentialStore, using the
 * prompt's crypto object. On an error, it shows a toast unless the user dismissed or cancelled the
 * prompt. Both success and error advance the onboarding process to its next step.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.password

import androidx.biometric.BiometricPrompt
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.ContractSubscriptionsData
import at.galvevio.android.meina1.util.CredentialStore
import at.galvevio.android.meina1.util.showToast

class BiometricAuthCallback(private val fragment: KirkPasswordFragment) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errMsgId: Int, errString: CharSequence) {
        when (errMsgId) {
            BiometricPrompt.ERROR_NEGATIVE_BUTTON, BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_CANCELED,
            ->
            { /* no toast when the prompt was dismissed or canceled */ }
            else -> showToast(fragment, errString)
        }
        fragment.viewModel?.processViewModel?.nextStep()
    }

    /**
     * A single unrecognised attempt leaves the prompt open for another try, so nothing is done
     * here and the step does not advance.
     */
    override fun onAuthenticationFailed() {
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        // A missing username or an empty password field becomes an empty string, so
        // saveCredentials still runs with that value.
        val userAlias = fragment.viewModel?.subscriberContext?.username ?: ""
        val newPassword = fragment.binding?.passwordEditText?.text?.toString() ?: ""
        val messageDisplayName =
            fragment.viewModel?.subscriberContext?.contractSubscriptionsData?.displayName
        CredentialStore.saveCredentials(
            result.cryptoObject,
            userAlias,
            newPassword,
            messageDisplayName,
            context = fragment.context
        )
        fragment.viewModel?.processViewModel?.nextStep()
    }
}
