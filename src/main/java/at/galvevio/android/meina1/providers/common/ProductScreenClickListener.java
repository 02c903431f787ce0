/*
 * Adapts a SubscriptionFreeUnitsThirdAction to View.OnClickListener, passing each clicked view
 * through and discarding the Unit result.
 */
package at.galvevio.android.meina1.providers.common;

import android.view.View;

public final class ProductScreenClickListener
        implements View.OnClickListener {

    public final SubscriptionFreeUnitsThirdAction action;

    public ProductScreenClickListener(
            SubscriptionFreeUnitsThirdAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.invoke(view);
    }
}
