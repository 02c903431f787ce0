/*
 * Opens an in-app web view when its view is clicked. The URL is fixed at construction, and the
 * title is a privacy contract string resource.
 */
package at.galvevio.android.meina1.ui.privacy.settings;

import at.galvevio.android.meina1.R;
import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.core.A1WebviewFragment;

import kotlin.TuplesKt;

public final class WebviewClickListener implements View.OnClickListener {
    /**
     * Passed through unchanged as the web view's URL argument; nothing here checks it for null or
     * emptiness.
     */
    public final String url;
    public final PrivacySettingsAbstractFragment fragment;

    public WebviewClickListener(String url, PrivacySettingsAbstractFragment privacySettingsAbstractFragment) {
        this.url = url;
        this.fragment = privacySettingsAbstractFragment;
    }

    @Override
    public final void onClick(View view) {
        A1WebviewFragment a1WebviewFragment = new A1WebviewFragment();
        // The title string is resolved from the fragment's resources at click time, not at
        // construction.
        a1WebviewFragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("WEBVIEW_URL_ARG", this.url), TuplesKt.to("WEBVIEW_TITLE_ARG", this.fragment.getString(R.string.privacy_settings_contract_webview_title))));
        this.fragment.getContentManager().showFragment(a1WebviewFragment, true);
    }
}
