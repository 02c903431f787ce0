/*
 * On click, opens a PrivacyPolicyFragment from the network category screen. It passes only the
 * owning fragment's fromOnboarding flag and shows the screen via that fragment's content manager.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import android.view.View;

import app.privacy.PrivacyPolicyFragment;
import app.tariff.BundleUtils;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class OpenSecondaryInfoListener implements View.OnClickListener {

    public final PrivacySettingsNetworkFragment fragment;

    public OpenSecondaryInfoListener(PrivacySettingsNetworkFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @param view view that was clicked
     */
    @Override
    public final void onClick(View view) {
        PrivacyPolicyFragment screen = new PrivacyPolicyFragment();

        // Prepare screen
        Pair<String, Object> screenArgFromOnboarding = TuplesKt.to("PRIVACY_SETTINGS_FROM_ONBOARDING_ARG", this.fragment.fromOnboarding);
        // The flag is read when the click happens and is set as arguments before the screen is
        // shown, while they can still be changed.
        screen.setArguments(BundleUtils.bundleOf(
                screenArgFromOnboarding
        ));

        // [Fragment] Show screen
        this.fragment.getContentManager().showFragment(screen, true);
    }

}
