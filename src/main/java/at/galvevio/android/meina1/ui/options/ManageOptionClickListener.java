/*
 * Opens the management page of a fixed-internet option in A1WebviewFragment when its row is
 * clicked. The option's manage URL and the title view's current text become webview arguments.
 * They are joined by a page tracking key, the FIXED_INTERNET screen identifier and two flags set
 * to true. The fragment is shown through the view's context acting as ContentManager, and then the
 * adapter's analytics helper is fetched.
 */
package at.galvevio.android.meina1.ui.options;

import android.view.View;
import android.widget.TextView;

import analytics2.AnalyticsHelper;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.app.MeinA1Screen;
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.MyOptionModel;
import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.ui.core.ContentManager;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class ManageOptionClickListener implements View.OnClickListener {
    public final MyOptionModel model;
    public final TextView titleView;
    public final OptionListAdapter owner;
    public final View view;

    public ManageOptionClickListener(MyOptionModel model, TextView titleView, View view, OptionListAdapter adapter) {
        this.model = model;
        this.titleView = titleView;
        this.view = view;
        this.owner = adapter;
    }

    @Override
    public final void onClick(View view) {
        MyOptionModel option = this.model;
        OptionListAdapter adapter = this.owner;

        A1WebviewFragment fragment = new A1WebviewFragment();
        // The title is read from the TextView at click time, so a label changed after binding is
        // what the webview shows.
        Pair[] pairs = new Pair[]{TuplesKt.to("WEBVIEW_URL_ARG", option.getManageUrl()), TuplesKt.to("WEBVIEW_TITLE_ARG", this.titleView.getText().toString()), TuplesKt.to("PAGE_TRACK_ARG", "FIXED_INTERNET_OPTIONS_MANAGE_OPTION"), TuplesKt.to("WEBVIEW_SCREEN_IDENTIFIER_FROM_EXTRAS_ARG", MeinA1Screen.FIXED_INTERNET), TuplesKt.to("WEBVIEW_IS_PRODUCT_RELATED_ARG", true), TuplesKt.to("WEBVIEW_CUSTOMER_INFO_RELEVANT_ARG", true)};
        fragment.setArguments(BundleUtils.bundleOf(pairs));
        // The cast fails with ClassCastException when the context is not a ContentManager; only a
        // null context is skipped.
        ContentManager contentManager = (ContentManager) this.view.getContext();

        if (contentManager != null) {
            contentManager.showFragment(fragment);
        }

        AnalyticsHelper analytics = adapter.getAnalytics();
        option.getName();
        analytics.getClass();
    }
}
