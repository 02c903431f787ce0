/*
 * When a dialog button is pressed, saves favourites on the FreeUnitsFragment and then dismisses
 * the dialog. The button index is ignored, and a null dialog skips the dismissal.
 */
package at.galvevio.android.meina1.ui.freeunits;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final FreeUnitsFragment owner;

    public DialogDismissListener(FreeUnitsFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.owner.onSaveFavouritesButtonClicked();
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
