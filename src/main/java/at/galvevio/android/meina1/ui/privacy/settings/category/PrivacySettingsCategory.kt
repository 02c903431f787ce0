/*
 * Names the privacy categories that each category screen reports to the presenter.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category

enum class PrivacySettingsCategory {
    REQUIRED,
    IMPROVEMENT,
    PERFORMANCE,
    OFFERS,
    NETWORK_ANONYMIZED,
    NETWORK_PERSONALIZED,
    MESSAGES,
    META_SDK
}
