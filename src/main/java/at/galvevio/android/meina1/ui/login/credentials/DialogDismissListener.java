/*
 * Dialog button handler that dismisses the clicked dialog with no null check, so it expects a
 * non-null dialog.
 */
package at.galvevio.android.meina1.ui.login.credentials;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        dialogInterface.dismiss();
    }
}
