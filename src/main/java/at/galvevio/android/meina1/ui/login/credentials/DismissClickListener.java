/*
 * Dialog button handler that dismisses the clicked dialog, which, unlike cancel, does not run a
 * cancel listener, and ignores a null dialog.
 */
package at.galvevio.android.meina1.ui.login.credentials;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
    }
}
