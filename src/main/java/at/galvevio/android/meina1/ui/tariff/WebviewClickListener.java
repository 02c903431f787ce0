/*
 * Click handler that opens a fixed URL in the app's web view for a MyTariffFixedFragment, titled
 * with the important-information string.
 */
package at.galvevio.android.meina1.ui.tariff;

import android.view.View;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.core.A1WebviewFragment;

import app.tariff.BundleUtils;

import kotlin.TuplesKt;

public final class WebviewClickListener implements View.OnClickListener {
    public final String url;
    public final MyTariffFixedFragment fragment;

    public WebviewClickListener(MyTariffFixedFragment fixedTariffFragment, String url) {
        this.url = url;
        this.fragment = fixedTariffFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        A1WebviewFragment a1WebviewFragment = new A1WebviewFragment();
        MyTariffFixedFragment fixedTariffFragment = this.fragment;
        // The title is read from resources at click time, so it follows the current configuration;
        // true is passed as showFragment's second argument.
        a1WebviewFragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("WEBVIEW_URL_ARG", this.url), TuplesKt.to("WEBVIEW_TITLE_ARG", fixedTariffFragment.getString(R.string.benefit_option_important_info))));
        fixedTariffFragment.getContentManager().showFragment(a1WebviewFragment, true);
    }
}
