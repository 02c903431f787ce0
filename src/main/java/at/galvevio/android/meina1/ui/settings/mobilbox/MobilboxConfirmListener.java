/*
 * Button handler for a mobilbox dialog. It passes the held fragment and the dialog to the overlay
 * fragment's static discard-confirmation method and ignores which button index was pressed.
 */
package at.galvevio.android.meina1.ui.settings.mobilbox;

import android.content.DialogInterface;

public final class MobilboxConfirmListener implements DialogInterface.OnClickListener {

    public final MobilboxOverlayFragment fragment;

    public MobilboxConfirmListener(MobilboxOverlayFragment mobilboxOverlayFragment) {
        this.fragment = mobilboxOverlayFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        MobilboxOverlayFragment.onDiscardConfirmed(this.fragment, dialogInterface);
    }
}
