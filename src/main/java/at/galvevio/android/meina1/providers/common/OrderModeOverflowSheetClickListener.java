/*
 * Opens the subscription overflow sheet in order mode when a View is clicked. The stored
 * subscription list and the order flag travel as fragment arguments. The click listener and
 * overflow menu controller are set directly on the fragment before DashboardProvider opens it as a
 * product card.
 */
package at.galvevio.android.meina1.providers.common;

import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.ui.main.overflow.SubscriptionOverflowFragment;

import java.util.ArrayList;

import kotlin.TuplesKt;

public final class OrderModeOverflowSheetClickListener implements View.OnClickListener {

    public final ArrayList subscriptions;
    public final View.OnClickListener listener;
    public final DashboardProvider controller;

    public final ContentManager host;

    public OrderModeOverflowSheetClickListener(ArrayList subscriptions,
                                       View.OnClickListener listener,
                                       DashboardProvider controller,
                                       ContentManager host) {
        this.subscriptions = subscriptions;
        this.listener = listener;
        this.controller = controller;
        this.host = host;
    }

    @Override
    public final void onClick(View it) {
        SubscriptionOverflowFragment fragment = new SubscriptionOverflowFragment();
        // The order-mode flag passed from this listener is always true.
        fragment.setArguments(BundleUtils.bundleOf(
                TuplesKt.to("DASHBOARD_SUBSCRIPTION_LIST_ARG", this.subscriptions),
                TuplesKt.to("DASHBOARD_IS_ORDER_MODE_ARG", Boolean.TRUE))
        );
        // These references are assigned as fields rather than arguments, so they are not part of
        // the argument bundle.
        fragment.orderClickListener = this.listener;
        fragment.controller = controller.getOverflowMenuController();
        // Unlike the dashboard card actions, it passes no network flag or call number: false and
        // two nulls.
        controller.openProductCard(this.host, fragment, false, null, null);
    }
}
