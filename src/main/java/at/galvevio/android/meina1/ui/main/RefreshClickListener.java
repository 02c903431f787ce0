/*
 * Click listener that calls refresh on the owning viewpager overlay fragment, whichever view was
 * clicked.
 */
package at.galvevio.android.meina1.ui.main;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {

    public final DashboardViewpagerOverlayFragment owner;

    public RefreshClickListener(DashboardViewpagerOverlayFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.refresh();
    }
}
