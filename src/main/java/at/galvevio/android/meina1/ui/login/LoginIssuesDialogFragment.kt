package at.galvevio.android.meina1.ui.login

import at.galvevio.android.meina1.R

/** The "Probleme bei der Anmeldung?" sheet (argument isBusiness: opened from the business layout): the password recovery page, or the login by SMS TAN. */
class LoginIssuesDialogFragment : LoginOptionsSheet() {

    override val title: String get() = getString(R.string.login_dialog_issues_button)

    override fun choices() = listOf(
        getString(R.string.login_credentials_button_recover_password) to {
            openPage("login_recover_userdata_url", getString(R.string.login_credentials_button_recover_password))
        },
        getString(R.string.login_option_button_tan) to { open(R.id.loginSmsTanRequestFragment) },
    )
}
