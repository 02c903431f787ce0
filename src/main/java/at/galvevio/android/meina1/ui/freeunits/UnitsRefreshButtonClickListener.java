/*
 * Sends a click to the FreeUnitsFragment's addAddon method; which view was clicked does not
 * matter.
 */
package at.galvevio.android.meina1.ui.freeunits;

import android.view.View;

public final class UnitsRefreshButtonClickListener implements View.OnClickListener {
    public final FreeUnitsFragment owner;

    public UnitsRefreshButtonClickListener(FreeUnitsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.addAddon();
    }
}
