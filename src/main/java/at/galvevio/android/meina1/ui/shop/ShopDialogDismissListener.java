/*
 * Negative-button handler that closes the dialog and leaves the fragment's queued pending actions
 * in place.
 */
package at.galvevio.android.meina1.ui.shop;

import android.content.DialogInterface;

public final class ShopDialogDismissListener implements DialogInterface.OnClickListener {
    public final ShopFinderAbstractFragment fragment;

    public ShopDialogDismissListener(final ShopFinderAbstractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
