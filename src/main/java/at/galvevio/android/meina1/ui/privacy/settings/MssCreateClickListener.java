/*
 * Opens a web view screen for a service chosen by a fixed id when its view is clicked. The new
 * screen replaces the current content through the owning fragment's content manager.
 */
package at.galvevio.android.meina1.ui.privacy.settings;

import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.MeinA1Screen;
import at.galvevio.android.meina1.ui.core.MSSWebViewFragment;

import kotlin.TuplesKt;

public final class MssCreateClickListener implements View.OnClickListener {
    public final PrivacySettingsAbstractFragment fragment;

    public MssCreateClickListener(PrivacySettingsAbstractFragment privacySettingsAbstractFragment) {
        this.fragment = privacySettingsAbstractFragment;
    }

    @Override
    public final void onClick(View view) {
        MSSWebViewFragment mSSWebViewFragment = new MSSWebViewFragment();
        // The bundle carries four entries: the fixed service id, a page tracking key, the screen
        // the web view is reached from (MORE), and a display name that is read from string
        // resources at click time.
        mSSWebViewFragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("WEBVIEW_URL_SERVICE_ID_ARG", "MSS-CREATE-SDM"), TuplesKt.to("PAGE_TRACK_ARG", "SDM"), TuplesKt.to("WEBVIEW_SCREEN_IDENTIFIER_FROM_EXTRAS_ARG", MeinA1Screen.MORE), TuplesKt.to("WEBVIEW_MSS_NAME_ARG", this.fragment.getString(R.string.webview_accordeon_header_mss_create_text))));
        this.fragment.getContentManager().showFragment(mSSWebViewFragment, true);
    }
}
