/*
 * Opens the marketing detail screen from the performance category. A click creates a
 * PrivacySdkDetailFragment and loads its arguments with the fromOnboarding flag, the title,
 * purpose, data, duration and sources texts, and three source links. It then shows the screen
 * through the owning fragment's content manager.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import android.view.View;

import at.galvevio.android.meina1.R;

import app.privacy.PrivacySdkDetailFragment;
import app.tariff.BundleUtils;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class OpenMarketingFragmentListener implements View.OnClickListener {

    public final PrivacySettingsPerformanceFragment fragment;

    public OpenMarketingFragmentListener(PrivacySettingsPerformanceFragment fragment) {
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

        // getString resolves through the fragment's context and throws IllegalStateException if
        // the fragment is detached when the click arrives.
        Pair<String, Object> screenArgPrivacyTitle = TuplesKt.to("PRIVACY_SETTINGS_SDK_TITLE_ARG", this.fragment.getString(R.string.app_privacy_performance_marketing_title));
        Pair<String, Object> screenArgPurposes = TuplesKt.to("PRIVACY_SETTINGS_PURPOSE_TEXT_ARG", this.fragment.getString(R.string.app_privacy_performance_marketing_description_purpose));
        Pair<String, Object> screenArgDescription = TuplesKt.to("PRIVACY_SETTINGS_DATA_TEXT_ARG", this.fragment.getString(R.string.app_privacy_performance_marketing_description_used));
        // This flag is true here and stored as a Boolean, so the receiver must read it with the
        // boolean getter.
        Pair<String, Object> screenArgDescriptionList = TuplesKt.to("PRIVACY_SETTINGS_DATA_AS_LIST_ARG", true);
        Pair<String, Object> screenArgDuration = TuplesKt.to("PRIVACY_SETTINGS_DURATION_TEXT_ARG", this.fragment.getString(R.string.app_privacy_performance_marketing_description_time));

        // The sources text has its own resource here, separate from every link label.
        Pair<String, Object> screenArgSources = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_TEXT_ARG", this.fragment.getString(R.string.app_privacy_performance_marketing_description_sources));
        // Three numbered link pairs follow, and label key N pairs with URL key N. A fourth link
        // would need both a LINK_TEXT_4 key and a LINK_URL_4 key.
        Pair<String, Object> screenArgSourcesLink1Text = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_TEXT_1_ARG", this.fragment.getString(R.string.app_privacy_performance_marketing_description_link_privacy_time));
        Pair<String, Object> screenArgSourcesLink1Url = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_URL_1_ARG", this.fragment.getString(R.string.app_privacy_performance_marketing_link_privacy_time_url));
        Pair<String, Object> screenArgSourcesLink2Text = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_TEXT_2_ARG", this.fragment.getString(R.string.app_privacy_performance_marketing_description_link_privacy_google));
        Pair<String, Object> screenArgSourcesLink2Url = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_URL_2_ARG", this.fragment.getString(R.string.app_privacy_performance_marketing_link_privacy_google_url));
        Pair<String, Object> screenArgSourcesLink3Text = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_TEXT_3_ARG", this.fragment.getString(R.string.app_privacy_performance_marketing_description_link_privacy_facebook));
        Pair<String, Object> screenArgSourcesLink3Url = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_URL_3_ARG", this.fragment.getString(R.string.app_privacy_performance_marketing_link_privacy_facebook_url));
        // The thirteen pairs go into one Bundle, and keys are matched by exact spelling. The
        // bundle is attached before showFragment, because a Fragment's arguments cannot be
        // replaced once its state is saved.
        screen.setArguments(BundleUtils.bundleOf(
                screenArgFromOnboarding,
                screenArgPrivacyTitle,
                screenArgPurposes,
                screenArgDescription,
                screenArgDescriptionList,
                screenArgDuration,
                screenArgSources,
                screenArgSourcesLink1Text,
                screenArgSourcesLink1Url,
                screenArgSourcesLink2Text,
                screenArgSourcesLink2Url,
                screenArgSourcesLink3Text,
                screenArgSourcesLink3Url
        ));

        // [Fragment] Show screen
        this.fragment.getContentManager().showFragment(screen, true);
    }

}
