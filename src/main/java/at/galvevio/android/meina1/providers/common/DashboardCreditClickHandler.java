/*
 * Handles a dashboard credit tile click as a Kotlin function of the clicked View. It opens a new
 * CreditFragment as a product card through the DashboardProvider and passes along the
 * subscription's call number and whether the subscription carries an associated name.
 * CreditDispatchingClickListener calls it for kind 0.
 */
package at.galvevio.android.meina1.providers.common;

import android.view.View;

import at.galvevio.android.meina1.mwc.service.common.CallNumberData;
import at.galvevio.android.meina1.mwc.service.dash.DashboardSubscriptionData;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.ui.credit.CreditFragment;
import at.galvevio.android.meina1.util.UiExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DashboardCreditClickHandler implements Function1 {

    public final DashboardProvider controller;
    public final ContentManager host;

    public final DashboardSubscriptionData subscription;

    public DashboardCreditClickHandler(DashboardSubscriptionData subscription,
                         DashboardProvider controller,
                         ContentManager host) {
        this.controller = controller;
        this.host = host;
        this.subscription = subscription;
    }

    @Override
    public final Object invoke(Object argument) {
        View it = (View) argument;
        CreditFragment creditFragment = new CreditFragment();
        // True only for a non-null, non-empty associated name; an empty string gives false.
        boolean isPredefinedNetwork = UiExtensionsKt.isNotNullOrEmpty(subscription.getAssociatedName());
        CallNumberData callNumber = subscription.getCallNumber();
        controller.openProductCard(host, creditFragment, isPredefinedNetwork,
                callNumber != null ? callNumber.getNumber() : null, null);
        return Unit.INSTANCE;
    }
}
