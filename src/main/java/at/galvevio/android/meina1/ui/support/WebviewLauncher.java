/*
 * Opens a web page in a new A1WebviewFragment: the URL and title go into the fragment arguments,
 * the title also serves as page tracking name, and the support option is switched off before the
 * fragment is handed to the ContentManager.
 */
package at.galvevio.android.meina1.ui.support;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.ui.core.ContentManager;

import kotlin.TuplesKt;

public final class WebviewLauncher {
    public static final void openWebview(String url, String title, ContentManager contentManager) {
        A1WebviewFragment fragment = new A1WebviewFragment();
        // The title is stored twice, under WEBVIEW_TITLE_ARG and PAGE_TRACK_ARG, so the page is
        // tracked under the same name it displays.
        fragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("WEBVIEW_URL_ARG", url), TuplesKt.to("WEBVIEW_TITLE_ARG", title),
                TuplesKt.to("PAGE_TRACK_ARG", title), TuplesKt.to("WEBVIEW_SHOW_SUPPORT_ARG", Boolean.FALSE)));
        // With a null ContentManager the fragment is built but never shown, and the call does
        // nothing visible.
        if (contentManager != null) {
            contentManager.showFragment(fragment, true);
        }
    }
}
