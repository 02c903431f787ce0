/*
 * Opens the partners detail screen from the messages category. A click builds a
 * PrivacySdkDetailFragment whose arguments hold the fromOnboarding flag, the title, purpose, data,
 * duration and sources texts, a data link and a source link. It then shows the screen through the
 * owning fragment's content manager.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import android.view.View;

import at.galvevio.android.meina1.R;

import app.privacy.PrivacySdkDetailFragment;
import app.tariff.BundleUtils;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class OpenPartnersFragmentListener implements View.OnClickListener {

    public final PrivacySettingsCategoryMessagesFragment fragment;

    public OpenPartnersFragmentListener(PrivacySettingsCategoryMessagesFragment fragment) {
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

        // getString requires the fragment to be attached; otherwise it throws
        // IllegalStateException.
        Pair<String, Object> screenArgPrivacyTitle = TuplesKt.to("PRIVACY_SETTINGS_SDK_TITLE_ARG", this.fragment.getString(R.string.app_privacy_messages_partners_title));
        Pair<String, Object> screenArgPurposes = TuplesKt.to("PRIVACY_SETTINGS_PURPOSE_TEXT_ARG", this.fragment.getString(R.string.app_privacy_messages_partners_description_purpose));
        Pair<String, Object> screenArgDescription = TuplesKt.to("PRIVACY_SETTINGS_DATA_TEXT_ARG", this.fragment.getString(R.string.app_privacy_messages_partners_description_used));
        // Instead of the list flag, this screen gets a DATA link pair, with label 1 matched to URL
        // 1 and tied to the data section rather than the sources section.
        Pair<String, Object> screenArgDataLink1Text = TuplesKt.to("PRIVACY_SETTINGS_DATA_LINK_TEXT_1_ARG", this.fragment.getString(R.string.app_privacy_messages_partners_description_url_text_1));
        Pair<String, Object> screenArgDataLink1Url = TuplesKt.to("PRIVACY_SETTINGS_DATA_LINK_URL_1_ARG", this.fragment.getString(R.string.app_privacy_messages_partners_description_url_url_1));
        Pair<String, Object> screenArgDuration = TuplesKt.to("PRIVACY_SETTINGS_DURATION_TEXT_ARG", this.fragment.getString(R.string.app_privacy_messages_partners_description_time));

        Pair<String, Object> screenArgSources = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_TEXT_ARG", this.fragment.getString(R.string.app_privacy_messages_partners_description_sources));
        // The source link label reuses the sources text resource, so both show the same wording.
        Pair<String, Object> screenArgSourcesLink1Text = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_TEXT_1_ARG", this.fragment.getString(R.string.app_privacy_messages_partners_description_sources));
        Pair<String, Object> screenArgSourcesLink1Url = TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_URL_1_ARG", this.fragment.getString(R.string.app_privacy_messages_partners_description_sources_url));
        // The ten pairs are packed into one Bundle keyed by exact strings. It is attached before
        // showFragment because arguments cannot be replaced once the fragment's state is saved.
        screen.setArguments(BundleUtils.bundleOf(
                screenArgFromOnboarding,
                screenArgPrivacyTitle,
                screenArgPurposes,
                screenArgDescription,
                screenArgDataLink1Text,
                screenArgDataLink1Url,
                screenArgDuration,
                screenArgSources,
                screenArgSourcesLink1Text,
                screenArgSourcesLink1Url
        ));

        // [Fragment] Show screen
        this.fragment.getContentManager().showFragment(screen, true);
    }

}
