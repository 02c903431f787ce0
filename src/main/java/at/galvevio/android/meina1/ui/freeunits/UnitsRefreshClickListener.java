/*
 * Click listener that only calls addAddon on its FreeUnitsFragment; the view argument is ignored.
 */
package at.galvevio.android.meina1.ui.freeunits;

import android.view.View;

public final class UnitsRefreshClickListener implements View.OnClickListener {
    public final FreeUnitsFragment owner;

    public UnitsRefreshClickListener(FreeUnitsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.addAddon();
    }
}
