package at.galvevio.android.meina1.ui.login

/**
 * NONE is the ordinary login; the other values mark special cases.
 */
enum class LoginMode {
    ACTIVATE_BIOMETRIC__MORE, // Aktiviere biometrie "event"
    ACTIVATE_BIOMETRIC__LOGIN, // Aktiviere biometrie im Login screen
    NONE, // Keine speziellen Fall
    TRIAL;
}
