/*
 * On click, opens a SubscriptionOverflowFragment for a fixed list of subscriptions, hands it the
 * click listener and three controllers from the DashboardProvider, and shows it through that
 * provider in the given ContentManager.
 */
package at.galvevio.android.meina1.providers.common;

import android.view.View;

import java.util.ArrayList;

import at.galvevio.android.meina1.mwc.service.dash.DashboardSubscriptionData;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.ui.main.overflow.SubscriptionOverflowFragment;

import kotlin.TuplesKt;

import androidx.core.os.BundleKt;

public final class OverflowSheetClickListener implements View.OnClickListener {
    /**
     * Only the reference is stored, so later changes to this list by the caller show up in sheets
     * opened after them.
     */
    public final ArrayList<DashboardSubscriptionData> subscriptions;
    public final ContentManager bottomSheetScreen;
    public final View.OnClickListener subscriptionClickListener;
    public final DashboardProvider dashboardProvider;

    public OverflowSheetClickListener(ArrayList<DashboardSubscriptionData> arrayList, View.OnClickListener onClickListener, DashboardProvider dashboardProvider, ContentManager bottomSheetScreen) {
        this.subscriptions = arrayList;
        this.subscriptionClickListener = onClickListener;
        this.dashboardProvider = dashboardProvider;
        this.bottomSheetScreen = bottomSheetScreen;
    }

    @Override
    public final void onClick(View view) {
        // A new fragment is built on every click, so each tap gets its own instance with fresh
        // arguments.
        SubscriptionOverflowFragment screen = new SubscriptionOverflowFragment();
        // The list goes into the arguments bundle under DASHBOARD_SUBSCRIPTION_LIST_ARG, the key
        // the fragment reads it from.
        screen.setArguments(BundleKt.bundleOf(TuplesKt.to("DASHBOARD_SUBSCRIPTION_LIST_ARG", subscriptions)));
        // The listener and controllers are assigned to fields directly after construction, so they
        // are not part of the arguments bundle.
        screen.orderClickListener = subscriptionClickListener;
        screen.productAdapter = dashboardProvider.getProductDetailsController();
        screen.freeUnitsAdapter = dashboardProvider.getFreeUnitsController();
        screen.controller = dashboardProvider.getOverflowMenuController();
        // The static helper takes the provider first; false, two nulls and 120 are passed as
        // given, where the product handlers pass the name flag, null, the billable user and 40.
        DashboardProvider.showFragment(dashboardProvider, bottomSheetScreen, screen, false, null, null, 120);
    }
}
