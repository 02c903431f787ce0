package at.galvevio.android.meina1.ui.login.loginStart

import at.galvevio.android.meina1.R

import n0.o0_2

/**
 * Nav options that pop the back stack up to the login start screen.
 */
class LoginStartNavOptionsBuilder : (o0_2) -> Unit {
    override fun invoke(builder: o0_2) {
        // Targets the login start destination and hands the pop setup to InclusivePopUpToBuilder.
        builder.b(R.id.login_start_fragment, InclusivePopUpToBuilder())
    }
}
