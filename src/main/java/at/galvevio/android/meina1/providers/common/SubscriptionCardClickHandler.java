/*
 * Click listener for a dashboard subscription card. On each click it builds a new
 * MyConnectionsFragment and passes it to the DashboardProvider, together with details taken from
 * the subscription, so it can be opened through the ContentManager. The three collaborators are
 * fixed at construction, so a click always acts on the subscription object captured when the
 * handler was created.
 */
package at.galvevio.android.meina1.providers.common;

import android.view.View;

import at.galvevio.android.meina1.mwc.service.common.CallNumberData;
import at.galvevio.android.meina1.mwc.service.dash.DashboardSubscriptionData;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.ui.details.MyConnectionsFragment;
import at.galvevio.android.meina1.util.UiExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SubscriptionCardClickHandler implements Function1<View, Unit> {
    public final DashboardProvider controller;
    public final ContentManager screenNavigator;
    public final DashboardSubscriptionData subscriptionData;

    public SubscriptionCardClickHandler(DashboardSubscriptionData dashboardSubscriptionData, DashboardProvider dashboardProvider, ContentManager contentManager) {
        this.controller = dashboardProvider;
        this.screenNavigator = contentManager;
        this.subscriptionData = dashboardSubscriptionData;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(View view) {
        // Created per click rather than once in the constructor, so each navigation gets its own
        // fragment instance.
        MyConnectionsFragment connectionCostsFragment = new MyConnectionsFragment();
        // openProductCard receives only a boolean derived from the associated name, never the name
        // text itself.
        boolean hasAssociatedName = UiExtensionsKt.isNotNullOrEmpty(subscriptionData.getAssociatedName());
        CallNumberData callNumber = subscriptionData.getCallNumber();
        // A subscription without a call number still opens the screen, with a null number passed
        // instead of the click being dropped.
        controller.openProductCard(this.screenNavigator, connectionCostsFragment, hasAssociatedName, callNumber != null ? callNumber.getNumber() : null, null);
        return Unit.INSTANCE;
    }
}
