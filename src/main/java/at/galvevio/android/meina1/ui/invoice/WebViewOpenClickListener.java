/*
 * On click, opens the given URL in a WebViewOverlayFragment through the
 * DirectDebitFailedOverlayFragment's content manager, sets a result code on the host activity and
 * marks the fragment's pendingLoad flag.
 */
package at.galvevio.android.meina1.ui.invoice;

import at.galvevio.android.meina1.R;
import android.app.Activity;
import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.core.WebViewOverlayFragment;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class WebViewOpenClickListener implements View.OnClickListener {

    public final DirectDebitFailedOverlayFragment fragment;

    /**
     * Fixed at construction and passed to the overlay as given, so each listener opens exactly one
     * URL.
     */
    public final String url;

    public WebViewOpenClickListener(final String url, final DirectDebitFailedOverlayFragment fragment) {
        this.url = url;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final WebViewOverlayFragment webViewFragment = new WebViewOverlayFragment();
        // Passes the URL, a title from a string resource and two true flags for product relation
        // and a close button; the title lookup needs the fragment attached.
        Pair[] args = new Pair[]{TuplesKt.to("WEBVIEW_URL_ARG", this.url), TuplesKt.to("WEBVIEW_TITLE_ARG", this.fragment.getString(R.string.invoice_web_view_title)), TuplesKt.to("WEBVIEW_IS_PRODUCT_RELATED_ARG", Boolean.TRUE), TuplesKt.to("WEBVIEW_HAS_CLOSE_BUTTON_ARG", Boolean.TRUE)};
        webViewFragment.setArguments(BundleUtils.bundleOf(args));
        fragment.getContentManager().showFragment(webViewFragment);
        // The result code 3423 is set only when an activity is attached; otherwise that step is
        // skipped.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            activity.setResult(3423);
        }

        // Set last, after the overlay is shown, and set on every click; nothing in this class
        // resets it.
        fragment.pendingLoad = true;
    }
}
