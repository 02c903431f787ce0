/*
 * Opens the personalisation detail screen from the required category. A click builds a
 * PrivacySdkDetailFragment with the fromOnboarding flag, localized title, purpose, data, duration
 * and sources texts, and one source link. It then shows the screen via the owning fragment's
 * content manager.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import android.view.View;

import at.galvevio.android.meina1.R;

import app.privacy.PrivacySdkDetailFragment;
import app.tariff.BundleUtils;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class OpenPersonalisationFragmentListener implements View.OnClickListener {

    public final PrivacySettingsRequiredFragment fragment;

    public OpenPersonalisationFragmentListener(PrivacySettingsRequiredFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * @param view view that was clicked
     */
    @Override
    public final void onClick(View view) {
        // Prepare destination screen
        PrivacySdkDetailFragment screen = new PrivacySdkDetailFragment();

        // Prepare screen
        Pair<String, Object> screenArgFromOnboarding = TuplesKt.to("PRIVACY_SETTINGS_FROM_ONBOARDING_ARG", this.fragment.fromOnboarding);


        // getString throws IllegalStateException if the fragment is no longer attached when the
        // click arrives.
        Pair<String, Object> screenArgPrivacyTitle = TuplesKt.to("PRIVACY_SETTINGS_SDK_TITLE_ARG", this.fragment.getString(R.string.app_privacy_personalisation_title));
        Pair<String, Object> screenArgPurposes = TuplesKt.to("PRIVACY_SETTINGS_PURPOSE_TEXT_ARG", this.fragment.getString(R.string.app_privacy_personalisation_description_purpose));
        Pair<String, Object> screenArgDescription = TuplesKt.to("PRIVACY_SETTINGS_DATA_TEXT_ARG", this.fragment.getString(R.string.app_privacy_personalisation_description_used));
        // No list flag and no data link pair are added, so those keys are simply absent from the
        // bundle.
        Pair<String, Object> screenArgDuration = TuplesKt.to("PRIVACY_SETTINGS_DURATION_TEXT_ARG", this.fragment.getString(R.string.app_privacy_personalisation_description_time));

        Pair<String, Object> screenArgSources = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_TEXT_ARG", this.fragment.getString(R.string.app_privacy_personalisation_description_sources));
        // The link label reuses the sources text resource, so the label matches the sources
        // paragraph.
        Pair<String, Object> screenArgSourcesLink1Text = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_TEXT_1_ARG", this.fragment.getString(R.string.app_privacy_personalisation_description_sources));
        Pair<String, Object> screenArgSourcesLink1Url = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_URL_1_ARG", this.fragment.getString(R.string.app_privacy_personalisation_description_sources_url));
        // Keys are matched by exact spelling. The bundle is attached before showFragment, since
        // arguments cannot change after the fragment's state is saved.
        screen.setArguments(BundleUtils.bundleOf(
                screenArgFromOnboarding,
                screenArgPrivacyTitle,
                screenArgPurposes,
                screenArgDescription,
                screenArgDuration,
                screenArgSources,
                screenArgSourcesLink1Text,
                screenArgSourcesLink1Url
        ));

        // [Fragment] Show screen
        this.fragment.getContentManager().showFragment(screen, true);
    }

}
