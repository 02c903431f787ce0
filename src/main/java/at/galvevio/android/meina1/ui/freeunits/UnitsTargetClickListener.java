/*
 * Switches the owning FreeUnitsFragment into edit mode on any click; the view argument is not
 * read.
 */
package at.galvevio.android.meina1.ui.freeunits;

import android.view.View;

public final class UnitsTargetClickListener implements View.OnClickListener {
    public final FreeUnitsFragment owner;

    public UnitsTargetClickListener(FreeUnitsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.enterEditMode();
    }
}
