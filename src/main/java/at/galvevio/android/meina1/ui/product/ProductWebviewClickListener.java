/*
 * Opens a product-related web view for a fixed URL from the OTT product screen, then reports the
 * click to that screen.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.R;
import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class ProductWebviewClickListener implements View.OnClickListener {
    /**
     * The page that the web view loads. It is fixed at construction and passed unchanged as
     * WEBVIEW_URL_ARG.
     */
    public final String url;
    public final ProductOttFragment fragment;

    public ProductWebviewClickListener(final ProductOttFragment fragment, final String url) {
        this.url = url;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final A1WebviewFragment webviewFragment = new A1WebviewFragment();
        // The title comes from a string resource rather than from the page, and
        // WEBVIEW_IS_PRODUCT_RELATED_ARG is set to true for this screen.
        webviewFragment.setArguments(BundleUtils.toBundle(new Pair[] { TuplesKt.to("WEBVIEW_URL_ARG", this.url), TuplesKt.to("WEBVIEW_TITLE_ARG", this.fragment.getString(R.string.product_webview_07c3)), TuplesKt.to("WEBVIEW_IS_PRODUCT_RELATED_ARG", Boolean.TRUE) }));
        final ProductOttFragment fragment = this.fragment;
        fragment.getContentManager().navigateTo(webviewFragment);
        ListItemView clickedItem;
        if (view instanceof ListItemView) {
            clickedItem = (ListItemView)view;
        }
        else {
            clickedItem = null;
        }
        // Called after navigation. A click on a view that is not a ListItemView passes null.
        fragment.onItemClicked(clickedItem);
    }
}
