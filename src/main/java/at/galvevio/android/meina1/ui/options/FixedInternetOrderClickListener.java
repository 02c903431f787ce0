/*
 * Click handler on an available fixed-internet option that opens the option's shop page in a web
 * view so the option can be ordered. Before navigating, it passes the clicked row's position to
 * the adapter's listener fragment as the expanded position. The A1WebviewFragment gets the shop
 * URL, the order-link title, an order tracking name, the FIXED_INTERNET screen and two true flags.
 * It is then shown through the item view's context cast to ContentManager.
 */
package at.galvevio.android.meina1.ui.options;

import android.view.View;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.MeinA1Screen;
import at.galvevio.android.meina1.providers.fixed.model.fxdprod.AvailableOptionModel;
import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.ui.core.ContentManager;

import kotlin.Pair;
import kotlin.TuplesKt;

import app.tariff.BundleUtils;

public final class FixedInternetOrderClickListener implements View.OnClickListener {

    public final AvailableOptionAdapter adapter;
    /**
     * Row position handed to the listener fragment's setExpandedPosition when the row is clicked.
     */
    public final int position;
    public final AvailableOptionModel option;
    /**
     * Row view whose context supplies the order-link title and serves as the ContentManager that
     * shows the page.
     */
    public final View itemView;


    public FixedInternetOrderClickListener(AvailableOptionAdapter availableOptionAdapter, int n, AvailableOptionModel availableOptionModel, View view) {
        this.adapter = availableOptionAdapter;
        this.position = n;
        this.option = availableOptionModel;
        this.itemView = view;
    }

    @Override
    public final void onClick(View view) {
        AvailableOptionsFixedFragment availableOptionsFixedFragment;
        // With no listener, the expanded-position update is skipped while navigation still goes
        // ahead; the getter is called twice and its second value is the one used.
        if (this.adapter.getListener() != null && (availableOptionsFixedFragment = this.adapter.getListener()) != null) {
            availableOptionsFixedFragment.setExpandedPosition(this.position);
        }
        A1WebviewFragment a1WebviewFragment = new A1WebviewFragment();
        // The array holds exactly six pairs, so any further argument needs a larger array or its
        // assignment throws ArrayIndexOutOfBoundsException.
        Pair[] arrpair = new kotlin.Pair[6];
        // The shop URL is what makes this the order path, since the details listener builds the
        // same bundle from getDetailURL.
        arrpair[0] = TuplesKt.to("WEBVIEW_URL_ARG", this.option.getShopURL());
        arrpair[1] = TuplesKt.to("WEBVIEW_TITLE_ARG", this.itemView.getContext().getString(R.string.A1App_Activity_Options_FixedInternet_TEXT_OrderLink));
        // Order-specific tracking name, which keeps it separate from the details action.
        arrpair[2] = TuplesKt.to("PAGE_TRACK_ARG", "FIXED_INTERNET_OPTIONS_ORDER_OPTION");
        arrpair[3] = TuplesKt.to("WEBVIEW_SCREEN_IDENTIFIER_FROM_EXTRAS_ARG", MeinA1Screen.FIXED_INTERNET);
        // These two flags are always true here, as they are in the details listener.
        arrpair[4] = TuplesKt.to("WEBVIEW_IS_PRODUCT_RELATED_ARG", true);
        arrpair[5] = TuplesKt.to("WEBVIEW_CUSTOMER_INFO_RELEVANT_ARG", true);
        a1WebviewFragment.setArguments(BundleUtils.bundleOf(arrpair));
        // A context that does not implement ContentManager throws ClassCastException here, and a
        // null context only skips showing the fragment.
        ContentManager contentManager = (ContentManager)this.itemView.getContext();
        if (contentManager != null) {
            contentManager.showFragment(a1WebviewFragment);
        }
        this.option.getName();
        this.adapter.getAmountFormatter().getClass();
    }
}
