package at.galvevio.android.meina1.ui.main;

import android.view.View;

/**
 * Click listener that calls openHighlightRating on the owning DashboardFragment and ignores the
 * clicked view.
 */
public final class ViewClickListener implements View.OnClickListener {

    public final DashboardFragment owner;

    public ViewClickListener(DashboardFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.openHighlightRating();
    }
}
