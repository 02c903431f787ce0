package at.galvevio.android.meina1.ui.login.credentials

import androidx.navigation.NavDirections
import at.galvevio.android.meina1.mwc.service.mfa.MFAException

/** Directions from the credentials screen, as declared in nav_login. */
class LoginCredentialsFragmentDirections private constructor() {
    companion object {
        fun actionToSmsTan(msisdn: String, mfaException: MFAException): NavDirections =
            ActionToSmsTanArgs(msisdn, mfaException)
    }
}
