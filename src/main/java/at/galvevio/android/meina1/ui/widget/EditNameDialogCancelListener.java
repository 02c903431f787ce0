/*
 * Dialog button listener that cancels the dialog whose button was pressed, whichever button it
 * was.
 */
package at.galvevio.android.meina1.ui.widget;

import android.content.DialogInterface;

public final class EditNameDialogCancelListener implements DialogInterface.OnClickListener {
    public EditNameDialogCancelListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int it) {
        dialog.cancel();
    }
}
