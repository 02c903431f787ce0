/*
 * Adapts a SubscriptionFreeUnitsAltAction to View.OnClickListener, passing the clicked view
 * through and discarding the Unit result.
 */
package at.galvevio.android.meina1.providers.common;

import android.view.View;

public final class SubscriptionAltClickListener
        implements View.OnClickListener {

    public final SubscriptionFreeUnitsAltAction action;

    public SubscriptionAltClickListener(
            SubscriptionFreeUnitsAltAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.invoke(view);
    }
}
