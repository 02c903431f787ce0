/*
 * When the required-SDK entry of the privacy settings screen is clicked, opens a
 * PrivacySdkDetailFragment that describes the required SDKs. onClick reads the texts from string
 * resources through the owning fragment and wraps them with the onboarding flag into the new
 * fragment's arguments. It then shows the fragment through the owner's content manager.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import at.galvevio.android.meina1.R;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.tariff.BundleUtils;
import app.privacy.PrivacySdkDetailFragment;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class PrivacySettingsSdkClickListener implements View.OnClickListener {
    /**
     * Owning screen. It is read at click time, so the onboarding flag and the strings reflect its
     * state at that moment.
     */
    public final PrivacySettingsRequiredFragment fragment;

    public PrivacySettingsSdkClickListener(final PrivacySettingsRequiredFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final Fragment detailFragment = new PrivacySdkDetailFragment();
        // The purpose and sources texts come from the shared app_privacy_common_sdk resources and
        // the rest come from privacy_required_sdk resources. DATA_AS_LIST is true here, and three
        // link text/URL pairs fill slots 1 to 3.
        final Pair[] array = {TuplesKt.to("PRIVACY_SETTINGS_FROM_ONBOARDING_ARG", this.fragment.fromOnboarding), TuplesKt.to("PRIVACY_SETTINGS_SDK_TITLE_ARG", this.fragment.getString(R.string.privacy_required_sdk_title)), TuplesKt.to("PRIVACY_SETTINGS_PURPOSE_TEXT_ARG", this.fragment.getString(R.string.app_privacy_common_sdk_purpose)), TuplesKt.to("PRIVACY_SETTINGS_DATA_TEXT_ARG", this.fragment.getString(R.string.privacy_required_sdk_data)), TuplesKt.to("PRIVACY_SETTINGS_DATA_AS_LIST_ARG", Boolean.TRUE), TuplesKt.to("PRIVACY_SETTINGS_DURATION_TEXT_ARG", this.fragment.getString(R.string.privacy_required_sdk_duration)), TuplesKt.to("PRIVACY_SETTINGS_SOURCES_TEXT_ARG", this.fragment.getString(R.string.app_privacy_common_sdk_sources)), TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_TEXT_1_ARG", this.fragment.getString(R.string.privacy_required_sdk_link_text_1)), TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_URL_1_ARG", this.fragment.getString(R.string.privacy_required_sdk_link_url_1)), TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_TEXT_2_ARG", this.fragment.getString(R.string.privacy_required_sdk_link_text_2)), TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_URL_2_ARG", this.fragment.getString(R.string.privacy_required_sdk_link_url_2)), TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_TEXT_3_ARG", this.fragment.getString(R.string.privacy_required_sdk_link_text_3)), TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_URL_3_ARG", this.fragment.getString(R.string.privacy_required_sdk_link_url_3))};
        detailFragment.setArguments(BundleUtils.toBundle(array));
        final PrivacySettingsRequiredFragment fragment = this.fragment;
        fragment.getContentManager().showFragment(detailFragment, true);
    }
}
