/*
 * Opens a new CreditFragment as a product card when a View is clicked. It follows the same steps
 * as DashboardCreditClickHandler but is registered directly as a View.OnClickListener rather than
 * as a Kotlin function.
 */
package at.galvevio.android.meina1.providers.common;

import android.view.View;

import at.galvevio.android.meina1.mwc.service.common.CallNumberData;
import at.galvevio.android.meina1.mwc.service.dash.DashboardSubscriptionData;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.ui.credit.CreditFragment;
import at.galvevio.android.meina1.util.UiExtensionsKt;

public final class DashboardCreditClickListener implements View.OnClickListener {

    public final DashboardProvider controller;
    public final ContentManager host;

    public final DashboardSubscriptionData subscription;

    public DashboardCreditClickListener(DashboardSubscriptionData subscription,
                                 DashboardProvider controller,
                                 ContentManager host) {
        this.controller = controller;
        this.host = host;
        this.subscription = subscription;
    }

    @Override
    public final void onClick(View it) {
        CreditFragment creditFragment = new CreditFragment();
        // Any non-null, non-empty associated name sets this flag.
        boolean isPredefinedNetwork = UiExtensionsKt.isNotNullOrEmpty(subscription.getAssociatedName());
        CallNumberData callNumber = subscription.getCallNumber();
        // The number falls back to null when the subscription has no call number data, and the
        // last argument is always null.
        controller.openProductCard(host, creditFragment, isPredefinedNetwork,
                callNumber != null ? callNumber.getNumber() : null, null);
    }
}
