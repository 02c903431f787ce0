/*
 * Click listener that opens a URL in a new A1WebviewFragment through the benefits fragment, titled
 * from the fallback screen element.
 */
package at.galvevio.android.meina1.ui.benefits;

import android.view.View;

import app.tariff.AppUtils;
import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.core.A1WebviewFragment;

import kotlin.TuplesKt;

public final class WebviewOpenClickListener implements View.OnClickListener {
    public final BenefitsItemViewHolder host;
    public final String url;
    public final FallbackScreenElement element;

    public WebviewOpenClickListener(BenefitsItemViewHolder benefitsItemViewHolder, String url, FallbackScreenElement fallbackScreenElement) {
        this.host = benefitsItemViewHolder;
        this.url = url;
        this.element = fallbackScreenElement;
    }

    @Override
    public final void onClick(View view) {
        MyBenefitsFragment myBenefitsFragment = this.host.getBenefitsCallbacks();
        A1WebviewFragment a1WebviewFragment = new A1WebviewFragment();
        // The title is read from the element at click time, so later changes to it show up; each
        // click builds a fresh fragment with its own arguments bundle.
        a1WebviewFragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("WEBVIEW_URL_ARG", this.url), TuplesKt.to("WEBVIEW_TITLE_ARG", this.element.getTitle())));
        AppUtils.openBenefitFragment(myBenefitsFragment, a1WebviewFragment, null, 6);
    }
}
