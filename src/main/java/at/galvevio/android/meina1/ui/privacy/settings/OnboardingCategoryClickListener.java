/*
 * Opens the not-collected data category screen when its view is clicked. It hands that screen the
 * owning fragment's onboarding flag under the same argument key the required-category listener
 * uses.
 */
package at.galvevio.android.meina1.ui.privacy.settings;

import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.privacy.settings.category.PrivacySettingsNotCollectedFragment;

import kotlin.TuplesKt;

public final class OnboardingCategoryClickListener implements View.OnClickListener {
    public final PrivacySettingsAbstractFragment fragment;

    public OnboardingCategoryClickListener(PrivacySettingsAbstractFragment privacySettingsAbstractFragment) {
        this.fragment = privacySettingsAbstractFragment;
    }

    @Override
    public final void onClick(View view) {
        PrivacySettingsNotCollectedFragment privacySettingsNotCollectedFragment = new PrivacySettingsNotCollectedFragment();
        // isOnboarding is read on every click rather than cached in this listener.
        privacySettingsNotCollectedFragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("PRIVACY_SETTINGS_FROM_ONBOARDING_ARG", this.fragment.isOnboarding())));
        // The new fragment is shown through the content manager of the fragment that owns this
        // listener.
        this.fragment.getContentManager().showFragment(privacySettingsNotCollectedFragment, true);
    }
}
