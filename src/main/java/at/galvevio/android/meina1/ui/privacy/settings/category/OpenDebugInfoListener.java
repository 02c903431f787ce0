/*
 * On click, opens a PrivacyPolicyFragment from the network-anonymized category screen. It passes
 * along only the owning fragment's fromOnboarding flag and shows the screen through that
 * fragment's content manager.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import android.view.View;

import app.privacy.PrivacyPolicyFragment;
import app.tariff.BundleUtils;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class OpenDebugInfoListener implements View.OnClickListener {

    public final PrivacySettingsCategoryNetworkAnonymizedFragment fragment;

    public OpenDebugInfoListener(PrivacySettingsCategoryNetworkAnonymizedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @param view view that was clicked
     */
    @Override
    public final void onClick(View view) {
        // Prepare screen
        PrivacyPolicyFragment screen = new PrivacyPolicyFragment();
        // The flag is read at click time, so it carries the fragment's value when tapped rather
        // than when the listener was created.
        Pair<String, Object> screenArgFromOnboarding = TuplesKt.to("PRIVACY_SETTINGS_FROM_ONBOARDING_ARG", this.fragment.fromOnboarding);
        screen.setArguments(BundleUtils.bundleOf(
                screenArgFromOnboarding
        ));

        // [Fragment] Show screen
        this.fragment.getContentManager().showFragment(screen, true);
    }

}
