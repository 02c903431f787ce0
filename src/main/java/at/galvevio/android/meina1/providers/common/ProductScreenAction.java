/*
 * Builds and shows a product card for one dashboard subscription each time it is invoked with the
 * clicked View, and returns Unit to satisfy Function1. A new fragment is created on every call and
 * wired to two host controllers, then passed to the host's openProductCard along with the
 * navigator, the name flag and the call number.
 */
package at.galvevio.android.meina1.providers.common;

import android.view.View;

import at.galvevio.android.meina1.mwc.service.common.CallNumberData;
import at.galvevio.android.meina1.mwc.service.dash.DashboardSubscriptionData;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.ui.product.BuyCyberProtectionFragment;
import at.galvevio.android.meina1.ui.product.ProductPostpaidFragment;
import at.galvevio.android.meina1.ui.product.ProductFragment;
import at.galvevio.android.meina1.util.UiExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click action opening the postpaid product page for a subscription, held through its
 * ProductFragment type.
 */
public final class ProductScreenAction
        implements Function1 {

    /**
     * Dashboard that supplies both controllers and performs the navigation.
     */
    public final DashboardProvider host;
    public final ContentManager navigator;
    /**
     * Source of the associated name and the call number that are passed to the card.
     */
    public final DashboardSubscriptionData subscription;

    public ProductScreenAction(
            DashboardSubscriptionData subscription,
            DashboardProvider host,
            ContentManager navigator) {
        this.host = host;
        this.navigator = navigator;
        this.subscription = subscription;
    }

    @Override
    public final Object invoke(Object argument) {
        View it = (View) argument;

        // A new fragment is made on every click, so no state carries over between clicks.
        ProductFragment delegate = new ProductPostpaidFragment();
        // Both controllers are set before openProductCard receives the fragment, so it is fully
        // wired when the host handles it.
        delegate.setHostListener(host.getProductDetailsController());
        delegate.setFreeUnitsCallback(host.getFreeUnitsController());
        // The flag is true only for a non-null, non-empty associated name.
        boolean name = UiExtensionsKt.isNotNullOrEmpty(subscription.getAssociatedName());
        CallNumberData number = subscription.getCallNumber();
        // When there is no call number data, a null number is passed, and the final argument is
        // always null.
        host.openProductCard(navigator, delegate, name, number != null ? number.getNumber() : null, null);
        return Unit.INSTANCE;
    }
}
