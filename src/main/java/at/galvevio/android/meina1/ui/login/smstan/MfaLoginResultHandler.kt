package at.galvevio.android.meina1.ui.login.smstan

import androidx.navigation.fragment.findNavController

import at.galvevio.android.meina1.app.LoginResult
import at.galvevio.android.meina1.util.standardNavOptions

class MfaLoginResultHandler(val dialog: LoginSmsTanConfirmDialogFragment) :
    (LoginResult) -> Unit {
    override fun invoke(result: LoginResult) {
        val loginResult = result
        val directions = LoginSmsTanConfirmDirections()
        // The destination must read the result under exactly this key. A different key leaves its
        // argument missing.
        directions.argumentMap.put("mfaLoginResult", loginResult)
        dialog.findNavController()
            .navigate(
                directions,
                dialog.standardNavOptions {
                    anim(
                        NavOptionsConfigurator(0),
                    )
                },
            )
    }
}
