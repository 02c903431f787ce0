/*
 * Opens the analytics detail screen from the messages category. A click builds a
 * PrivacySdkDetailFragment whose arguments carry the fromOnboarding flag, the title, purpose,
 * data, duration and sources texts, and two source links. The screen is then shown through the
 * owning fragment's content manager.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import android.view.View;

import at.galvevio.android.meina1.R;

import app.privacy.PrivacySdkDetailFragment;
import app.tariff.BundleUtils;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class OpenAnalyticsFragmentListener implements View.OnClickListener {

    public final PrivacySettingsCategoryMessagesFragment fragment;

    public OpenAnalyticsFragmentListener(PrivacySettingsCategoryMessagesFragment fragment) {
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

        // Every getString call here needs the fragment attached; after detachment it throws
        // IllegalStateException, so the click must arrive while the screen is live.
        Pair<String, Object> screenArgPrivacyTitle = TuplesKt.to("PRIVACY_SETTINGS_SDK_TITLE_ARG", this.fragment.getString(R.string.app_privacy_messages_analytics_title));
        Pair<String, Object> screenArgPurposes = TuplesKt.to("PRIVACY_SETTINGS_PURPOSE_TEXT_ARG", this.fragment.getString(R.string.app_privacy_messages_analytics_description_purpose));
        Pair<String, Object> screenArgDescription = TuplesKt.to("PRIVACY_SETTINGS_DATA_TEXT_ARG", this.fragment.getString(R.string.app_privacy_messages_analytics_description_used));
        // This is a Boolean value rather than text, so it must be read back as a boolean.
        Pair<String, Object> screenArgDescriptionList = TuplesKt.to("PRIVACY_SETTINGS_DATA_AS_LIST_ARG", true);
        Pair<String, Object> screenArgDuration = TuplesKt.to("PRIVACY_SETTINGS_DURATION_TEXT_ARG", this.fragment.getString(R.string.app_privacy_messages_analytics_description_time));

        Pair<String, Object> screenArgSources = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_TEXT_ARG", this.fragment.getString(R.string.app_privacy_messages_analytics_description_sources));
        // Two numbered link pairs follow, and each label key ending in _1 or _2 pairs with the URL
        // key of the same number. Adding a link therefore means adding both a label key and a URL
        // key with the next number. Both labels here have their own resources, separate from the
        // sources text.
        Pair<String, Object> screenArgSourcesLink1Text = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_TEXT_1_ARG", this.fragment.getString(R.string.app_privacy_messages_analytics_description_link_privacy));
        Pair<String, Object> screenArgSourcesLink1Url = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_URL_1_ARG", this.fragment.getString(R.string.app_privacy_messages_analytics_link_privacy_url));
        Pair<String, Object> screenArgSourcesLink2Text = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_TEXT_2_ARG", this.fragment.getString(R.string.app_privacy_messages_analytics_description_link_user));
        Pair<String, Object> screenArgSourcesLink2Url = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_URL_2_ARG", this.fragment.getString(R.string.app_privacy_messages_analytics_link_user_url));
        // Keys are matched by exact spelling. The bundle is attached before showFragment, since a
        // Fragment's arguments cannot change once its state is saved.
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
                screenArgSourcesLink2Url
        ));

        // [Fragment] Show screen
        this.fragment.getContentManager().showFragment(screen, true);
    }

}
