/*
 * Closes the clicked dialog on any button; the which argument is not read.
 */
package at.galvevio.android.meina1.app.controller;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
