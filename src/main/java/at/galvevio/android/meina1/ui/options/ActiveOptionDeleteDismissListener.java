/*
 * Dialog button handler that closes its dialog and does nothing else, whichever button was
 * pressed.
 */
package at.galvevio.android.meina1.ui.options;

import android.content.DialogInterface;

public final class ActiveOptionDeleteDismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        dialogInterface.dismiss();
    }
}
