/*
 * Opens the prepaid product screen for a dashboard subscription when invoked with the clicked
 * View. The fragment is wired to two controllers taken from the DashboardProvider before it is
 * passed to openProductCard. The network flag and call number passed with it are derived from the
 * subscription.
 */
package at.galvevio.android.meina1.providers.common;

import android.view.View;

import at.galvevio.android.meina1.mwc.service.common.CallNumberData;
import at.galvevio.android.meina1.mwc.service.dash.DashboardSubscriptionData;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.ui.product.ProductFragment;
import at.galvevio.android.meina1.ui.product.ProductPrepaidFragment;
import at.galvevio.android.meina1.util.UiExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DashboardProductClickAction implements Function1 {

    public final DashboardProvider controller;

    public final ContentManager host;

    public final DashboardSubscriptionData subscription;

    public DashboardProductClickAction(DashboardSubscriptionData subscription,
                                DashboardProvider controller,
                                ContentManager host) {
        this.controller = controller;
        this.host = host;
        this.subscription = subscription;
    }

    @Override
    public final Object invoke(Object argument) {
        View it = (View) argument;

        // The variable has the ProductFragment base type, but the instance created is always a
        // ProductPrepaidFragment.
        ProductFragment productPrepaidFragment = new ProductPrepaidFragment();
        // Both setters run before openProductCard, so the fragment already holds its listener and
        // callback when it is handed over.
        productPrepaidFragment.setHostListener(controller.getProductDetailsController());
        productPrepaidFragment.setFreeUnitsCallback(controller.getFreeUnitsController());
        boolean isPredefinedNetwork = UiExtensionsKt.isNotNullOrEmpty(subscription.getAssociatedName());
        CallNumberData callNumber = subscription.getCallNumber();
        // Missing call number data becomes a null number, and the last argument is always null.
        controller.openProductCard(host, productPrepaidFragment, isPredefinedNetwork,
                callNumber != null ? callNumber.getNumber() : null, null);
        return Unit.INSTANCE;
    }
}
