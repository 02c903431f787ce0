/*
 * Deferred action for ProductOttNetflixFragment that, when invoked, opens A1WebviewFragment for a
 * fixed Uri and tells it to use the page title.
 */
package at.galvevio.android.meina1.ui.product;

import android.net.Uri;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.ui.core.ContentManager;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WebviewUrlAction implements Function0 {
    public final ProductOttNetflixFragment screen;
    public final Uri uri;

    public WebviewUrlAction(ProductOttNetflixFragment productOttNetflixFragment, Uri uri) {
        this.screen = productOttNetflixFragment;
        this.uri = uri;
    }

    /**
     * Returns Unit.INSTANCE, since a Function0 must return a value.
     */
    @Override
    public final Object invoke() {
        ContentManager contentManager = this.screen.getContentManager();
        A1WebviewFragment webviewFragment = new A1WebviewFragment();
        // The Uri is passed as its toString form under WEBVIEW_URL_ARG, and
        // WEBVIEW_USE_URL_TITLE_ARG is always TRUE.
        webviewFragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("WEBVIEW_URL_ARG", this.uri.toString()), TuplesKt.to("WEBVIEW_USE_URL_TITLE_ARG", Boolean.TRUE)));
        // The arguments are in place before the fragment is shown.
        contentManager.showFragment(webviewFragment);
        return Unit.INSTANCE;
    }
}
