/*
 * Decrypts the password held by the biometric crypto object and writes it into the overlay's
 * password field. It then starts the fragment's login check with that text. Padding, block-size
 * and argument errors are shown in an error dialog, and any other exception goes up to the caller.
 */
package at.galvevio.android.meina1.ui.kirk.loginoverlay

import at.galvevio.android.meina1.util.BiometricLoginHelper
import biometric.AuthResult
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException

/**
 * Fills in the decrypted password after a successful biometric prompt and logs in with it.
 */
internal class BiometricAuthSucceededAction(
    private val result: AuthResult,
    private val fragment: KirkLoginOverlayFragment,
    private val loginAlias: String?,
    private val username: String
) {

    suspend operator fun invoke() {
        try {
            fragment.binding!!.kirkLoginOverlayPasswordField.setText(
                BiometricLoginHelper.decryptPassword(
                    result.cryptoObject,
                    fragment.context
                )
            )
            // The alias wins whenever it is non-null, and the username is used only when the alias
            // is null. The password is read back from the field, so the login gets exactly the
            // decrypted text.
            fragment.checkLogin(
                loginAlias
                    ?: username,
                fragment.binding!!.kirkLoginOverlayPasswordField.text.toString()
            )
        } catch (e: BadPaddingException) {
            fragment.showErrorDialog(e)
        } catch (e2: IllegalBlockSizeException) {
            fragment.showErrorDialog(e2)
        } catch (e3: IllegalArgumentException) {
            fragment.showErrorDialog(e3)
        }
    }
}
