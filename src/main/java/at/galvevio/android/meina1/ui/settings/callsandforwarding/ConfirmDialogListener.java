/*
 * Hands the clicked dialog and the owning CallForwardingDeviceEditOverlayFragment to its static
 * confirmDiscard; which button was pressed is not passed on.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.content.DialogInterface;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
	public final CallForwardingDeviceEditOverlayFragment owner;

	public ConfirmDialogListener(CallForwardingDeviceEditOverlayFragment owner) {
		this.owner = owner;
	}

    public final void onClick(DialogInterface dialog, int which) {
        CallForwardingDeviceEditOverlayFragment.confirmDiscard(owner, dialog);
    }
}
