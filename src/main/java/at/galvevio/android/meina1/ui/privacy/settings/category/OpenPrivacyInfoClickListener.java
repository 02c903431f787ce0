/*
 * On click, opens a PrivacySettingsMetaSdkFragment from the Meta SDK category screen. Only the
 * owning fragment's fromOnboarding flag goes into its arguments, and the screen is shown through
 * that fragment's content manager.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import android.view.View;

import app.tariff.BundleUtils;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class OpenPrivacyInfoClickListener implements View.OnClickListener {

    public final PrivacySettingsMetaSdkCategoryFragment fragment;

    public OpenPrivacyInfoClickListener(PrivacySettingsMetaSdkCategoryFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @param view view that was clicked
     */
    @Override
    public final void onClick(View view) {
        PrivacySettingsMetaSdkFragment screen = new PrivacySettingsMetaSdkFragment();

        // Prepare screen
        Pair<String, Object> screenArgFromOnboarding = TuplesKt.to("PRIVACY_SETTINGS_FROM_ONBOARDING_ARG", this.fragment.fromOnboarding);
        // The single-pair bundle is attached before the screen is shown, while its arguments can
        // still be set.
        screen.setArguments(BundleUtils.bundleOf(
                screenArgFromOnboarding
        ));

        // [Fragment] Show screen
        this.fragment.getContentManager().showFragment(screen, true);
    }

}
