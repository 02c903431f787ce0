/*
 * Names two privacy setting kinds, IMPROVEMENT and MESSAGE. The enum holds no other data.
 */
package at.galvevio.android.meina1.ui.privacy.settings.overlay

enum class PrivacySettingsType {
    IMPROVEMENT,
    MESSAGE
}
