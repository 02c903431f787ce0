package at.galvevio.android.meina1.ui.kirk.onboarding

/**
 * Represents a step in the Kirk onboarding process, each with an associated tracking key.
 */
enum class KirkStep(val trackingKey: String) {
    PASSWORD("PASSWORD"),
    LOGIN_ALIAS("LOGINALIAS"),
    EMAIL_CONFIRMATION("EMAIL_CONFIRMATION"),
    /**
     * Tracking keys need not match the constant name: KKW_HARMONIZATION reports KKW.
     */
    KKW_HARMONIZATION("KKW"),
    AUTOLOGIN_CALLNUMBER("AUTOLOGIN_CALLNUMBER"),
    FIXED_AUTOLOGIN_SETTINGS("FIXED_AUTOLOGIN")
}
