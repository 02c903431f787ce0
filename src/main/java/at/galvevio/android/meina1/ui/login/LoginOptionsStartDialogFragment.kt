package at.galvevio.android.meina1.ui.login

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.login.loginStart.LoginStartViewModel

/** The "Anmelden" sheet of the login options: ID Austria, user name and password, or SMS TAN. */
class LoginOptionsStartDialogFragment : LoginOptionsSheet() {

    override val title: String get() = getString(R.string.login_option_title)

    override fun choices() = listOf(
        getString(R.string.login_start_button_id_austria) to {
            LoginStartViewModel.openIdAustriaLogin(context)
            dismiss()
        },
        getString(R.string.login_option_button_login) to { open(R.id.loginCredentialsFragment) },
        getString(R.string.login_option_button_tan) to { open(R.id.loginSmsTanRequestFragment) },
    )
}
