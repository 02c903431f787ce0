/*
 * Dismisses the clicked dialog for any button; it holds no state and behaves the same as
 * DismissClickListener.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener() {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
