/*
 * Copies a switch's new checked state into the onboarding fragment's fifth toggle field on every
 * change, so the fragment always holds the latest choice for that switch.
 */
package at.galvevio.android.meina1.ui.privacy.settings;

import android.widget.CompoundButton;

public final class FifthToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacySettingsOnboardingFragment fragment;

    public FifthToggleListener(PrivacySettingsOnboardingFragment privacySettingsOnboardingFragment) {
        this.fragment = privacySettingsOnboardingFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.fragment.fifthToggleChecked = Boolean.valueOf(z);
    }
}
