/*
 * Opens the detail screen for the common SDK entry of the required category. A click builds a
 * PrivacySdkDetailFragment with the fromOnboarding flag, title, purpose and sources texts, and one
 * source link. It then shows the screen through the owning fragment's content manager.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import android.view.View;

import at.galvevio.android.meina1.R;

import app.privacy.PrivacySdkDetailFragment;
import app.tariff.BundleUtils;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class OpenSdkSettingsClickListener implements View.OnClickListener {

    public final PrivacySettingsRequiredFragment fragment;

    public OpenSdkSettingsClickListener(PrivacySettingsRequiredFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @param view view that was clicked
     */
    @Override
    public final void onClick(View view) {
        PrivacySdkDetailFragment screen = new PrivacySdkDetailFragment();

        // Prepare screen
        Pair<String, Object> screenArgFromOnboarding = TuplesKt.to("PRIVACY_SETTINGS_FROM_ONBOARDING_ARG", this.fragment.fromOnboarding);
        // getString throws IllegalStateException when the fragment is detached, so the click must
        // come while it is attached.
        Pair<String, Object> screenArgPrivacyTitle = TuplesKt.to("PRIVACY_SETTINGS_SDK_TITLE_ARG", this.fragment.getString(R.string.app_privacy_common_sdk_title));

        Pair<String, Object> screenArgPurposes = TuplesKt.to("PRIVACY_SETTINGS_PURPOSE_TEXT_ARG", this.fragment.getString(R.string.app_privacy_common_sdk_purpose));
        // Only the purpose and sources texts are sent; the data, duration and list flag keys are
        // never added.
        Pair<String, Object> screenArgSources = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_TEXT_ARG", this.fragment.getString(R.string.app_privacy_common_sdk_sources));

        // The link label reuses the sources text resource, so both show the same wording.
        Pair<String, Object> screenArgSourcesLink1Text = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_TEXT_1_ARG", this.fragment.getString(R.string.app_privacy_common_sdk_sources));
        Pair<String, Object> screenArgSourcesLink1Url = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_URL_1_ARG", this.fragment.getString(R.string.app_privacy_common_google_link_url));

        // The six pairs are attached before showFragment, since arguments cannot be replaced once
        // state is saved.
        screen.setArguments(BundleUtils.bundleOf(
                screenArgFromOnboarding,
                screenArgPrivacyTitle,
                screenArgPurposes,
                screenArgSources,
                screenArgSourcesLink1Text,
                screenArgSourcesLink1Url
        ));

        // [Fragment] Show screen
        this.fragment.getContentManager().showFragment(screen, true);
    }

}
