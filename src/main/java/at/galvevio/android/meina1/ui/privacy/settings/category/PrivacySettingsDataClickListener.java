/*
 * When the required-data entry of the privacy settings screen is clicked, opens a privacy detail
 * screen filled with the required-data texts. onClick builds a new PrivacySdkDetailFragment and
 * fills its argument bundle with string resources read through the owning fragment. It then hands
 * the new fragment to the owner's content manager.
 */
package at.galvevio.android.meina1.ui.privacy.settings.category;

import at.galvevio.android.meina1.R;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.tariff.BundleUtils;
import app.privacy.PrivacySdkDetailFragment;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class PrivacySettingsDataClickListener implements View.OnClickListener {
    /**
     * Owning screen. It supplies the onboarding flag, the string resources and the content
     * manager.
     */
    public final PrivacySettingsRequiredFragment fragment;

    public PrivacySettingsDataClickListener(final PrivacySettingsRequiredFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final Fragment detailFragment = new PrivacySdkDetailFragment();
        // The keys must match those that PrivacySdkDetailFragment reads. DATA_AS_LIST is false
        // here and only link slot 1 is filled, whereas the SDK entry sets it to true and fills
        // three link slots.
        final Pair[] array = {TuplesKt.to("PRIVACY_SETTINGS_FROM_ONBOARDING_ARG", this.fragment.fromOnboarding), TuplesKt.to("PRIVACY_SETTINGS_SDK_TITLE_ARG", this.fragment.getString(R.string.privacy_required_data_title)), TuplesKt.to("PRIVACY_SETTINGS_PURPOSE_TEXT_ARG", this.fragment.getString(R.string.privacy_required_data_purpose)), TuplesKt.to("PRIVACY_SETTINGS_DATA_TEXT_ARG", this.fragment.getString(R.string.privacy_required_data_used)), TuplesKt.to("PRIVACY_SETTINGS_DATA_AS_LIST_ARG", Boolean.FALSE), TuplesKt.to("PRIVACY_SETTINGS_DURATION_TEXT_ARG", this.fragment.getString(R.string.privacy_required_data_duration)), TuplesKt.to("PRIVACY_SETTINGS_SOURCES_TEXT_ARG", this.fragment.getString(R.string.privacy_required_data_sources)), TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_TEXT_1_ARG", this.fragment.getString(R.string.privacy_required_data_sources)), TuplesKt.to("PRIVACY_SETTINGS_SOURCES_LINK_URL_1_ARG", this.fragment.getString(R.string.privacy_required_data_sources_url))};
        detailFragment.setArguments(BundleUtils.toBundle(array));
        final PrivacySettingsRequiredFragment fragment = this.fragment;
        fragment.getContentManager().showFragment(detailFragment, true);
    }
}
