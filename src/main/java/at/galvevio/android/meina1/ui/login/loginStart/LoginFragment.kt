package at.galvevio.android.meina1.ui.login.loginStart

/** The login screen that [LoginStartFragment] navigates to first. */
enum class LoginFragment {
    BIOMETRICS_LOGIN_FRAGMENT,
    MOBILE_AUTOLOGIN_FRAGMENT,
    /**
     * Only the first two values are handled explicitly; any other value opens the login options
     * overview.
     */
    LOGIN_OPTIONS_FRAGMENT,
}
