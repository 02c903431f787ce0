/*
 * Navigates away from the confirm dialog when a LoginResult arrives, storing the result under the
 * mfaLoginResult key of the directions' values and animating the transition with
 * NavOptionsConfigurator mode 0.
 */
package at.galvevio.android.meina1.ui.login.smstan

import androidx.navigation.fragment.findNavController

import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.util.createCustomSheet

class MfaLoginResultHandler(val dialog: LoginSmsTanConfirmDialogFragment) :
    (LoginResult) -> Unit {
    override fun invoke(result: LoginResult) {
        val loginResult = result
        val directions = LoginSmsTanConfirmDirections()
        directions.values.put("mfaLoginResult", loginResult)
        dialog.findNavController()
            .navigate(
                directions,
                dialog.createCustomSheet {
                    anim {
                        // Mode 0 casts this receiver to AnimBuilder and sets its slide animations.
                        NavOptionsConfigurator(0)(this)
                    }
                },
            )
    }
}
