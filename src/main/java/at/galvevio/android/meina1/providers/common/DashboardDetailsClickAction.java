/*
 * A Kotlin function for a dashboard details click: it builds a MobilPointsFragment and hands it to
 * DashboardProvider.openProductCard along with the subscription's network flag and call number,
 * then returns Unit. The three constructor values are final, so one instance always opens the card
 * for the same subscription and host.
 */
package at.galvevio.android.meina1.providers.common;

import android.view.View;

import at.galvevio.android.meina1.mwc.service.common.CallNumberData;
import at.galvevio.android.meina1.mwc.service.dash.DashboardSubscriptionData;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.ui.details.MobilPointsFragment;
import at.galvevio.android.meina1.util.UiExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DashboardDetailsClickAction implements Function1 {

    public final DashboardProvider controller;

    public final ContentManager host;

    public final DashboardSubscriptionData subscription;

    public DashboardDetailsClickAction(DashboardSubscriptionData subscription,
                                DashboardProvider controller,
                                ContentManager host) {
        this.controller = controller;
        this.host = host;
        this.subscription = subscription;
    }

    @Override
    public final Object invoke(Object argument) {
        // The view is cast only to match the function signature and plays no part in the result.
        View it = (View) argument;

        MobilPointsFragment mobileContractFragment = new MobilPointsFragment();
        // The flag is true only for a non-null, non-empty associated name.
        boolean isPredefinedNetwork = UiExtensionsKt.isNotNullOrEmpty(subscription.getAssociatedName());
        CallNumberData callNumber = subscription.getCallNumber();
        // Passes null as the number when getCallNumber() returns null.
        controller.openProductCard(host, mobileContractFragment, isPredefinedNetwork,
                callNumber != null ? callNumber.getNumber() : null, null);
        return Unit.INSTANCE;
    }
}
