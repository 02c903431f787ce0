/*
 * Login start variants, each holding the page name it reports to analytics.
 */
package at.galvevio.android.meina1.ui.login

enum class StartType(val analyticsPage: String) {
    AUTOLOGIN("LOGIN_START_AUTOLOGIN_MOBILE"),
    AUTOLOGIN_WIFI("LOGIN_START_AUTOLOGIN_WLAN"),
    OAUTH_NOT_RECOGNIZED("LOGIN_START_NO_AUTOLOGIN"),
    OAUTH_NOT_ALLOWED("LOGIN_START_NO_OAUTH")
}
