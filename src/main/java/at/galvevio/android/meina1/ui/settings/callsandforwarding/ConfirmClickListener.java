/*
 * Passes the clicked dialog, together with the fragment, to
 * CallForwardingFragment.onDiscardConfirmed and drops the button index.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
	public final CallForwardingFragment owner;

	public ConfirmClickListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onClick(DialogInterface dialog, int which) {
        CallForwardingFragment.onDiscardConfirmed(owner, dialog);
    }
}
