/*
 * Adapts a DisplayInfoListener to View.OnClickListener, passing the clicked view through unchanged
 * and dropping the Unit it returns.
 */
package at.galvevio.android.meina1.providers.common;

import android.view.View;

public final class DashboardFreeUnitsClickListener
        implements View.OnClickListener {

    public final DisplayInfoListener action;

    public DashboardFreeUnitsClickListener(
            DisplayInfoListener action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.invoke(view);
    }
}
