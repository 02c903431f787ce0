/*
 * Opens the fixed product card when invoked with a View. It builds a ProductFixedFragment, wires
 * it to the presenter's product-details and free-units controllers, and asks the presenter to open
 * the card for the stored subscription.
 */
package at.galvevio.android.meina1.providers.common;

import android.view.View;

import at.galvevio.android.meina1.mwc.service.common.CallNumberData;
import at.galvevio.android.meina1.mwc.service.dash.DashboardSubscriptionData;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.ui.product.ProductFixedFragment;
import at.galvevio.android.meina1.ui.product.ProductFragment;
import at.galvevio.android.meina1.util.UiExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProductLaunchAction implements Function1 {
    public final ContentManager listener;
    public final DashboardProvider presenter;
    public final DashboardSubscriptionData subscription;

    public ProductLaunchAction(DashboardSubscriptionData dashboardSubscriptionData, DashboardProvider dashboardProvider, ContentManager contentManager) {
        this.presenter = dashboardProvider;
        this.listener = contentManager;
        this.subscription = dashboardSubscriptionData;
    }

    @Override
    public final Object invoke(Object object) {
        // The argument must be a View or the cast throws ClassCastException; the view itself is
        // not used further.
        View view = (View) object;
        ProductFragment fragment = new ProductFixedFragment();
        fragment.setHostListener(this.presenter.getProductDetailsController());
        fragment.setFreeUnitsCallback(this.presenter.getFreeUnitsController());
        // Passed to openProductCard as a flag saying whether the subscription carries a non-empty
        // associated name.
        boolean hasAssociatedName = UiExtensionsKt.isNotNullOrEmpty(this.subscription.getAssociatedName());
        CallNumberData callNumber = this.subscription.getCallNumber();
        // A subscription without call number data passes null as the number.
        String number = callNumber != null ? callNumber.getNumber() : null;
        // The presenter receives the listener, the freshly wired fragment, the name flag and the
        // possibly null number; the last argument is always null here.
        this.presenter.openProductCard(this.listener, fragment, hasAssociatedName, number, null);
        return Unit.INSTANCE;
    }
}
