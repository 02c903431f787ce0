/*
 * Adapts the owner's notifyItemUpdated to a Kotlin Function1 that takes one subscription item and
 * returns Unit.
 */
package at.galvevio.android.meina1.ui.main;

import at.galvevio.android.meina1.ui.main.dashboard.ListDashboardSubscription;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DashboardItemFunction implements Function1 {

    public final DashboardFragment owner;

    public DashboardItemFunction(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object subscriptionModel) {
        // The unchecked cast throws ClassCastException for any other argument type. A null passes
        // the cast and is forwarded.
        ListDashboardSubscription subscriptionModel2 = (ListDashboardSubscription) subscriptionModel;
        owner.notifyItemUpdated(subscriptionModel2);
        return Unit.INSTANCE;
    }
}
