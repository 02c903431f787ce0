/*
 * Dialog button handler that only closes the dialog it was pressed in, and ignores a null dialog.
 */
package at.galvevio.android.meina1.ui.kirk.loginoverlay;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
