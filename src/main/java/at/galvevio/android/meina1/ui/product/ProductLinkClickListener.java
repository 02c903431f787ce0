/*
 * Handles taps on a product link. URLs containing the carrier path open in an in-app webview
 * fragment shown by the screen's content manager, other URLs go to the app controller, and in both
 * cases the screen is then told which list item was tapped.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.R;
import android.view.View;

import app.tariff.BundleUtils;
import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

import kotlin.TuplesKt;
import kotlin.text.StringsKt;

public final class ProductLinkClickListener implements View.OnClickListener {
    public final String url;
    public final CanalPlusProductScreen fragment;

    public ProductLinkClickListener(final String url, final CanalPlusProductScreen fragment) {
        this.url = url;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {

        CanalPlusProductScreen canalPlusProductScreen = this.fragment;
        // Own web pages open in the in-app webview, anything else goes to the app controller.
        if (this.url.contains("carrier.example/")) {
            A1WebviewFragment a1WebviewFragment = new A1WebviewFragment();
            a1WebviewFragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("WEBVIEW_URL_ARG", this.url), TuplesKt.to("WEBVIEW_TITLE_ARG", canalPlusProductScreen.getString(R.string.product_link_07ad)), TuplesKt.to("WEBVIEW_IS_PRODUCT_RELATED_ARG", Boolean.TRUE)));
            canalPlusProductScreen.getContentManager().showFragment(a1WebviewFragment);
        } else {
            canalPlusProductScreen.getAppController().openUrl(this.url);
        }
        // This runs after either branch; a view that is not a ListItemView is passed on as null.
        canalPlusProductScreen.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
