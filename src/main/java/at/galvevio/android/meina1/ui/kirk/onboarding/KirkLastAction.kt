/*
 * Values the view model records as the request last sent, NONE by default.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding

enum class KirkLastAction {
    NONE,
    SEND_PASSWORD,
    SEND_LOGIN_ALIAS,
    SEND_KKW,
    REQUEST_TAN,
    SEND_TAN,
    SEND_PERSONAL_NUMBER,
    SEND_FIXED_AUTOLOGIN
}
