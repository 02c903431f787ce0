/*
 * Dialog button handler that only dismisses the dialog, whatever button index was pressed, and
 * leaves the mobilbox fragment unchanged.
 */
package at.galvevio.android.meina1.ui.settings.mobilbox;

import android.content.DialogInterface;

public final class MobilboxDismissListener implements DialogInterface.OnClickListener {

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int state = MobilboxOverlayFragment.DEFAULT_STATE;
        dialogInterface.dismiss();
    }
}
