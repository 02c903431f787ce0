/*
 * Dialog button listener that calls cancel() on click, so any OnCancelListener set on the dialog
 * fires. A null dialog is ignored.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.password;

import android.content.DialogInterface;

public final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface != null) {
            dialogInterface.cancel();
        }
    }
}
