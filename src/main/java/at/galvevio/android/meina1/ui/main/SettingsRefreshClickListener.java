/*
 * Click listener that calls refresh on the owning DashboardPromotionOverlayFragment, whichever
 * view was clicked.
 */
package at.galvevio.android.meina1.ui.main;

import android.view.View;

public final class SettingsRefreshClickListener implements View.OnClickListener {

    public final DashboardPromotionOverlayFragment owner;

    public SettingsRefreshClickListener(DashboardPromotionOverlayFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.refresh();
    }
}
