/*
 * Dialog button handler that cancels the dialog it was clicked in, which also runs that dialog's
 * cancel listener, and does nothing when the dialog is null.
 */
package at.galvevio.android.meina1.ui.login.credentials;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        if (dialogInterface != null) {
            dialogInterface.cancel();
        }
    }
}
