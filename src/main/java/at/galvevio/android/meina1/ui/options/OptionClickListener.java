/*
 * Handles a tap on an available Xplore TV option. It records the tapped position on the adapter's
 * item listener, opens the stored URL in a web view fragment through the content manager, then
 * reads the current product type and the option name. Every input is fixed at construction.
 */
package at.galvevio.android.meina1.ui.options;

import android.view.View;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.app.MeinA1Screen;
import at.galvevio.android.meina1.mwc.service.onetv.AvailableOptionData;
import at.galvevio.android.meina1.ui.core.A1WebviewFragment;
import at.galvevio.android.meina1.ui.core.ContentManager;

import app.subscription.SubscriberContext;
import app.tariff.BundleUtils;

import kotlin.TuplesKt;

public final class OptionClickListener implements View.OnClickListener {
    public final AvailableOptionsAdapter adapter;
    public final ContentManager contentManager;
    public final AvailableOptionData availableOptions;
    /**
     * Row position passed to setSelectedPosition on the adapter's item listener.
     */
    public final int position;
    /**
     * Page the web view fragment receives under WEBVIEW_URL_ARG.
     */
    public final String url;
    /**
     * Only its context is used, to resolve the web view title string.
     */
    public final View parentView;

    public OptionClickListener(AvailableOptionsAdapter availableOptionsAdapter, int position, String url, View view, ContentManager contentManager, AvailableOptionData availableOptionData) {
        this.adapter = availableOptionsAdapter;
        this.position = position;
        this.url = url;
        this.parentView = view;
        this.contentManager = contentManager;
        this.availableOptions = availableOptionData;
    }

    @Override
    public final void onClick(View view) {
        AvailableOptionsXploreTvFragment availableOptionsTvFragment = this.adapter.getItemListener();
        // The item listener may be null; then only the position update is skipped and the web view
        // still opens.
        if (availableOptionsTvFragment != null) {
            availableOptionsTvFragment.setSelectedPosition(this.position);
        }
        A1WebviewFragment tv = new A1WebviewFragment();
        // The title comes from a string resource through the parent view's context, the screen
        // identifier is the TV screen, and both boolean flags are true.
        tv.setArguments(BundleUtils.bundleOf(TuplesKt.to("WEBVIEW_URL_ARG", this.url), TuplesKt.to("WEBVIEW_TITLE_ARG", this.parentView.getContext().getString(R.string.xplore_tv_title)), TuplesKt.to("PAGE_TRACK_ARG", "XPLORE_TV_AVAILABLE_OPTIONS"), TuplesKt.to("WEBVIEW_SCREEN_IDENTIFIER_FROM_EXTRAS_ARG", MeinA1Screen.TV), TuplesKt.to("WEBVIEW_IS_PRODUCT_RELATED_ARG", true), TuplesKt.to("WEBVIEW_CUSTOMER_INFO_RELEVANT_ARG", true)));
        this.contentManager.addFragment(tv);
        // The value from the adapter's holder is cast to SubscriberContext; any other type throws
        // ClassCastException after the fragment has already been added.
        SubscriberContext catalogProvider = (SubscriberContext) this.adapter.getCatalogProvider().getValue();
        catalogProvider.getCurrentProductType();
        AvailableOptionData availableOptionData = this.availableOptions;
        // The option data may be null, so its name is read only when present.
        if (availableOptionData != null) {
            availableOptionData.getName();
        }
    }
}
