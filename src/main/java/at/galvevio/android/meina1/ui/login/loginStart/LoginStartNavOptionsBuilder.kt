package at.galvevio.android.meina1.ui.login.loginStart

import at.galvevio.android.meina1.R

import androidx.navigation.NavOptionsBuilder

/**
 * Nav options that pop the back stack up to the login start screen.
 */
class LoginStartNavOptionsBuilder : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        // Targets the login start destination and hands the pop setup to InclusivePopUpToBuilder.
        builder.popUpTo(R.id.login_start_fragment, InclusivePopUpToBuilder())
    }
}
