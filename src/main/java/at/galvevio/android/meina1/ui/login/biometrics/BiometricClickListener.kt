/*
 * Handles taps on the biometric login button. It records the click and checks that the stored
 * secret key can still start an AES/CBC cipher. Only then does it build a prompt titled with the
 * login string and subtitled with the stored username, and pass it to CredentialStore for a
 * decrypt-mode authentication. If the key check throws, the fragment's error path runs and no
 * prompt appears.
 */
package at.galvevio.android.meina1.ui.login.biometrics

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.login.LoginAnalytics
import at.galvevio.android.meina1.util.CredentialStore
import androidx.core.content.ContextCompat
import javax.crypto.Cipher
import androidx.biometric.BiometricPrompt

class BiometricClickListener(private val fragment: LoginBiometricFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.apply {
            viewModel.trackClick(binding?.primaryButton?.text?.toString().orEmpty())

            // Makes sure the stored key can still be used before showing the prompt
            try {
                Cipher.getInstance("AES/CBC/PKCS7Padding").apply {
                    init(Cipher.ENCRYPT_MODE, CredentialStore.getOrCreateSecretKey())
                }
            } catch (e: Exception) {
                // This clears the stored credentials and shows the error dialog; the return keeps
                // the prompt from opening after the key failed.
                showBiometricError(e)
                return
            }
            val username = CredentialStore.getUsername(context)
            // With no stored username, the tap only records the click and nothing else happens.
            if (username != null) {
                val executor = ContextCompat.getMainExecutor(requireContext())
                val biometricPromptHolder = BiometricPrompt(this, executor, BiometricAuthCallback(this, username))

                val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
                    setTitle(getString(R.string.biometric_prompt_title_login))
                    setSubtitle(username)
                    setNegativeButtonText(getString(R.string.cancel))
                }.build()

                CredentialStore.authenticateWithCrypto(Cipher.DECRYPT_MODE, promptInfo, biometricPromptHolder, context)
            }

        }
    }
}
