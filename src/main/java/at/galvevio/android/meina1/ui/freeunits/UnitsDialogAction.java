/*
 * Used as a no-argument callback, it saves the FreeUnitsFragment's favourites and returns Unit.
 * Unlike the dialog listener, it dismisses nothing.
 */
package at.galvevio.android.meina1.ui.freeunits;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitsDialogAction implements Function0 {
    public final FreeUnitsFragment owner;

    public UnitsDialogAction(FreeUnitsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final Object invoke() {

        this.owner.onSaveFavouritesButtonClicked();
        return Unit.INSTANCE;
    }
}
