/*
 * On click, opens an in-app web view whose url comes from the remote config key privacy_url and
 * whose title is the privacy title string. The terms fragment's content manager shows it. Unlike
 * the product web views, it sets no product-related flag.
 */
package at.galvevio.android.meina1.ui.settings;

import android.view.View;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.Pair;

import app.tariff.BundleUtils;

public final class PrivacyWebviewClickListener implements View.OnClickListener {
    public final TermsAndConditionsFragment fragment;

    public PrivacyWebviewClickListener(TermsAndConditionsFragment termsAndConditionsFragment) {
        this.fragment = termsAndConditionsFragment;
    }

    @Override
    public final void onClick(View view) {
        A1WebviewFragment a1WebviewFragment = new A1WebviewFragment();
        Pair[] pairArr = new Pair[2];
        TermsAndConditionsFragment termsAndConditionsFragment = this.fragment;
        termsAndConditionsFragment.getMeinA1RemoteConfig();
        // The url is read through the static MeinA1RemoteConfig.getString inside onClick, so it
        // reflects the remote config value at click time, not at construction.
        pairArr[0] = new Pair("WEBVIEW_URL_ARG", MeinA1RemoteConfig.getString("privacy_url"));
        pairArr[1] = new Pair("WEBVIEW_TITLE_ARG", termsAndConditionsFragment.getString(R.string.settings_terms_and_conditions_privacy_title_text));
        a1WebviewFragment.setArguments(BundleUtils.toBundle(pairArr));
        termsAndConditionsFragment.getContentManager().show(a1WebviewFragment);
    }
}
