/*
 * Click listener that opens the owner fragment's web view for a product offer. It packs the
 * offer's button URL and the given title into a Bundle under the WEBVIEW_URL_ARG and
 * WEBVIEW_TITLE_ARG keys and passes it to owner.openWebview.
 */
package at.galvevio.android.meina1.ui.benefits;

import android.os.Bundle;
import android.view.View;

import app.dashboard.ProductOffer;
import app.tariff.BundleUtils;

import kotlin.TuplesKt;

public final class OfferButtonWebviewClickListener implements View.OnClickListener {

    public final String title;
    public final ProductOffer urlSource;
    public final MyBenefitsFragment owner;

    public OfferButtonWebviewClickListener(String title, ProductOffer urlSource, MyBenefitsFragment owner) {
        this.title = title;
        this.urlSource = urlSource;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int index = MyBenefitsFragment.DEFAULT_INDEX;
        // The URL is read from the offer when the click happens, not when the listener is built.
        Bundle bundle = BundleUtils.createBundle(
            TuplesKt.to("WEBVIEW_URL_ARG", urlSource.getButtonUrl()),
            TuplesKt.to("WEBVIEW_TITLE_ARG", title)
        );
        owner.openWebview(bundle);
    }
}
