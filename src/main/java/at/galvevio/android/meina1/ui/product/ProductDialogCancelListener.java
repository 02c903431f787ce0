/*
 * Dialog button handler that cancels the dialog it belongs to, whichever button index is passed
 * in.
 */
package at.galvevio.android.meina1.ui.product;

import android.content.DialogInterface;

public final class ProductDialogCancelListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
