/*
 * Opens a PrivacySettingsMetaSdkConsentFragment from the Meta SDK category screen. It gives the
 * new screen only the owning fragment's fromOnboarding flag and shows it through that fragment's
 * content manager.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import android.view.View;

import app.tariff.BundleUtils;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class OpenPrivacyDetailsClickListener implements View.OnClickListener {

    public final PrivacySettingsMetaSdkCategoryFragment fragment;

    public OpenPrivacyDetailsClickListener(PrivacySettingsMetaSdkCategoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @param view view that was clicked
     */
    @Override
    public final void onClick(View view) {
        PrivacySettingsMetaSdkConsentFragment screen = new PrivacySettingsMetaSdkConsentFragment();

        // Prepare screen
        Pair<String, Object> screenArgFromOnboarding = TuplesKt.to("PRIVACY_SETTINGS_FROM_ONBOARDING_ARG", this.fragment.fromOnboarding);
        // Arguments are set before showFragment, because a Fragment's arguments cannot be replaced
        // once its state is saved.
        screen.setArguments(BundleUtils.bundleOf(
                screenArgFromOnboarding
        ));

        // [Fragment] Show screen
        this.fragment.getContentManager().showFragment(screen, true);
    }

}
