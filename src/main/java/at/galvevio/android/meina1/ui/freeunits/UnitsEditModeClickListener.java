/*
 * Click listener that puts the FreeUnitsFragment into edit mode; the clicked view is not used.
 */
package at.galvevio.android.meina1.ui.freeunits;

import android.view.View;

public final class UnitsEditModeClickListener implements View.OnClickListener {
    public final FreeUnitsFragment owner;

    public UnitsEditModeClickListener(FreeUnitsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.enterEditMode();
    }
}
