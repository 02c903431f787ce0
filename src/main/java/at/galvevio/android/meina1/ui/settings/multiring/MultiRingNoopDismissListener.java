/*
 * Negative-button handler for the remove-device dialog. It only dismisses the dialog, so pressing
 * cancel removes nothing.
 */
package at.galvevio.android.meina1.ui.settings.multiring;

import android.content.DialogInterface;

public final class MultiRingNoopDismissListener implements DialogInterface.OnClickListener {

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int count = MultiRingOverviewFragment.DEFAULT_COUNT;
        dialogInterface.dismiss();
    }
}
