/*
 * Closes the dialog whose button was pressed, whichever button it was, and does nothing else.
 */
package at.galvevio.android.meina1.ui.privacy.settings;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
