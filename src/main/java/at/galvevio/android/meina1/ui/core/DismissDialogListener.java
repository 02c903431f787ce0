/*
 * Dialog button listener that closes the dialog it came from, whichever button was pressed.
 */
package at.galvevio.android.meina1.ui.core;

import android.content.DialogInterface;

/**
 * Dismisses the dialog
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
