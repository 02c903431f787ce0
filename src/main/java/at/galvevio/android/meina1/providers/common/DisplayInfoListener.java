/*
 * Opens a FreeUnitsFragment as a product card for one dashboard subscription when a view is
 * clicked, and DashboardFreeUnitsClickListener forwards clicks here. Each call builds a new
 * fragment, wires it to the host and passes it to the host's openProductCard together with the
 * navigator.
 */
package at.galvevio.android.meina1.providers.common;

import android.view.View;

import at.galvevio.android.meina1.mwc.service.common.CallNumberData;
import at.galvevio.android.meina1.mwc.service.dash.DashboardSubscriptionData;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.ui.freeunits.FreeUnitsFragment;
import at.galvevio.android.meina1.util.UiExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DisplayInfoListener
        implements Function1 {

    public final DashboardProvider host;
    public final ContentManager navigator;
    public final DashboardSubscriptionData subscription;

    public DisplayInfoListener(
            DashboardSubscriptionData subscription,
            DashboardProvider host,
            ContentManager navigator) {
        this.host = host;
        this.navigator = navigator;
        this.subscription = subscription;
    }

    @Override
    public final Object invoke(Object argument) {
        View plainClick = (View) argument;

        FreeUnitsFragment delegate = new FreeUnitsFragment();
        // The host's free-units controller is set as the callback before openProductCard receives
        // the fragment.
        delegate.callback = host.getFreeUnitsController();
        // True only when the associated name is neither null nor empty, and it is passed as the
        // card's name flag.
        boolean name = UiExtensionsKt.isNotNullOrEmpty(subscription.getAssociatedName());
        CallNumberData number = subscription.getCallNumber();
        // When the subscription has no call number data, the number argument is null, and the last
        // argument is always null. Unit is returned because Function1 must return a value.
        host.openProductCard(navigator, delegate, name, number != null ? number.getNumber() : null, null);
        return Unit.INSTANCE;
    }
}
