/*
 * Forwards a dialog cancel to the owning overlay fragment's cancelAndClose, ignoring the dialog
 * argument, just as VasOkClickListener does for a click.
 */
package at.galvevio.android.meina1.ui.settings;

import android.content.DialogInterface;

public final class EnterKkwCancelListener implements DialogInterface.OnCancelListener {

	public final EnterKKWOverlayFragment owner;
	public EnterKkwCancelListener(EnterKKWOverlayFragment owner) {
		this.owner = owner;
	}

    public final void onCancel(DialogInterface it) {
        this.owner.cancelAndClose();
    }
}
