package at.galvevio.android.meina1.ui.login

import at.galvevio.android.meina1.R

/** The register sheet of the login options: opens the registration page. */
class LoginRegisterDialogFragment : LoginOptionsSheet() {

    override val title: String get() = getString(R.string.account_register_label)

    override fun choices() = listOf(
        getString(R.string.title_registration) to { openPage("account_register_url", getString(R.string.title_registration)) },
    )
}
