/*
 * Dialog button listener that dismisses the dialog whichever button index is passed in which.
 */
package at.galvevio.android.meina1.app.controller;

import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
