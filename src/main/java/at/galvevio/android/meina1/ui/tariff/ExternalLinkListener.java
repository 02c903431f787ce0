/*
 * Click handler that opens a given URI in the app's web view screen for a
 * MyTariffOttNetflixFragment.
 */
package at.galvevio.android.meina1.ui.tariff;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import at.galvevio.android.meina1.ui.core.A1WebviewFragment;

import app.tariff.BundleUtils;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class ExternalLinkListener implements View.OnClickListener {
    public final MyTariffOttNetflixFragment fragment;
    public final Uri url;

    public ExternalLinkListener(MyTariffOttNetflixFragment ottNetflixTariffFragment, Uri uri) {
        this.fragment = ottNetflixTariffFragment;
        this.url = uri;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The web view receives the URI as a string, plus a true flag under
        // WEBVIEW_USE_URL_TITLE_ARG in place of a fixed title. It is shown through the host
        // fragment's content manager.
        Pair[] pairArr = new Pair[2];
        pairArr[0] = TuplesKt.to("WEBVIEW_URL_ARG", this.url.toString());
        MyTariffOttNetflixFragment ottNetflixTariffFragment = this.fragment;
        pairArr[1] = TuplesKt.to("WEBVIEW_USE_URL_TITLE_ARG", Boolean.TRUE);
        Bundle arguments = BundleUtils.bundleOf(pairArr);
        A1WebviewFragment webviewFragment = new A1WebviewFragment();
        webviewFragment.setArguments(arguments);
        ottNetflixTariffFragment.getContentManager().showFragment(webviewFragment);
    }
}
