/*
 * Adapts a SubscriptionFreeUnitsAction to View.OnClickListener, forwarding each clicked view and
 * dropping the Unit it returns.
 */
package at.galvevio.android.meina1.providers.common;

import android.view.View;

public final class SessionInvalidatedClickListener
        implements View.OnClickListener {

    public final SubscriptionFreeUnitsAction action;

    public SessionInvalidatedClickListener(
            SubscriptionFreeUnitsAction action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.invoke(view);
    }
}
