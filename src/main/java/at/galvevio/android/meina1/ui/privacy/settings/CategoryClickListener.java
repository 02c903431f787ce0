/*
 * Opens the required-data category screen when its view is clicked. It passes along whether the
 * owning privacy settings fragment is in onboarding mode, so the new screen knows where it was
 * reached from.
 */
package at.galvevio.android.meina1.ui.privacy.settings;

import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.privacy.settings.category.PrivacySettingsRequiredFragment;

import kotlin.TuplesKt;

public final class CategoryClickListener implements View.OnClickListener {
    public final PrivacySettingsAbstractFragment fragment;

    public CategoryClickListener(PrivacySettingsAbstractFragment privacySettingsAbstractFragment) {
        this.fragment = privacySettingsAbstractFragment;
    }

    @Override
    public final void onClick(View view) {
        PrivacySettingsRequiredFragment privacySettingsRequiredFragment = new PrivacySettingsRequiredFragment();
        // The onboarding flag is read at click time rather than stored in this listener, so each
        // click passes the fragment's current value.
        privacySettingsRequiredFragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("PRIVACY_SETTINGS_FROM_ONBOARDING_ARG", this.fragment.isOnboarding())));
        this.fragment.getContentManager().showFragment(privacySettingsRequiredFragment, true);
    }
}
