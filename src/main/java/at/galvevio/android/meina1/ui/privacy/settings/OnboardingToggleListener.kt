package at.galvevio.android.meina1.ui.privacy.settings

import android.widget.CompoundButton

/**
 * compoundButton listener
 * make personalized and anonymized data collection dependent. Personalized data can only be consent to if
 * anonymized data is consent to first
 */
internal class OnboardingToggleListener(
    private val fragment: PrivacySettingsOnboardingFragment
) : CompoundButton.OnCheckedChangeListener {

    /**
     * Every change to the anonymized toggle clears personalized consent, even when switching on,
     * so personalized consent must always be given again after anonymized.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, value: Boolean) {
        fragment.networkAnonymizedConsent = value
        with(fragment.settingsBinding!!) {
            // Personalized can only be toggled while anonymized consent is on.
            itemSixth.isEnabled = value
            itemSixth.isChecked = false
            fragment.networkPersonalizedConsent = false
        }
    }
}
