/*
 * Click handler on the product screen that opens an A1WebviewFragment for the assistant page. Its
 * URL comes from the remote config key fixed_assistant_url and its title from a string resource.
 * These values and a product-related flag are packed into the fragment's argument bundle before it
 * is shown, and the clicked row is reported afterwards.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.R;
import android.view.View;

import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;
import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.Pair;
import kotlin.TuplesKt;

import app.tariff.BundleUtils;

public final class ProductAssistantWebviewClickListener implements View.OnClickListener {
    public final ProductFragment fragment;

    public ProductAssistantWebviewClickListener(ProductFragment productFragment) {
        this.fragment = productFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        A1WebviewFragment webviewFragment = new A1WebviewFragment();
        Pair[] pairs = new Pair[3];
        ProductFragment fragment = this.fragment;
        // The URL is read from remote config on every click, so a changed config value takes
        // effect on the next tap.
        pairs[0] = TuplesKt.to("WEBVIEW_URL_ARG", MeinA1RemoteConfig.getString("fixed_assistant_url"));
        pairs[1] = TuplesKt.to("WEBVIEW_TITLE_ARG", fragment.getString(R.string.product_assistant_webview_0828));
        pairs[2] = TuplesKt.to("WEBVIEW_IS_PRODUCT_RELATED_ARG", Boolean.TRUE);
        // Arguments are set before showFragment because the URL and title travel only in this
        // bundle.
        webviewFragment.setArguments(BundleUtils.bundleOf(pairs));
        fragment.getContentManager().showFragment(webviewFragment, true);
        fragment.onListItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
