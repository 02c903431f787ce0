/*
 * Selects the bound entry in the overlay, clears the number to empty and sets forwarding type
 * MOBILBOX, then submits the result.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.ForwardingType;

import app.list.ListItem;

public final class SelectMailboxListener implements View.OnClickListener {

	public final ListItem entry;
    public SelectMailboxListener(CallForwardingDeviceEditOverlayFragment owner, ListItem entry) {
		this.owner = owner;
		this.entry = entry;
	}

	public final CallForwardingDeviceEditOverlayFragment owner;

    public final void onClick(View it) {
        CallForwardingDeviceEditOverlayFragment owner = this.owner;
        // indexOf gives -1 when the entry is no longer in items.
        owner.setSelectedIndex(owner.items.indexOf(this.entry));
        owner.selectedNumber = "";
        owner.forwardingType = ForwardingType.MOBILBOX;
        owner.submitResult();
    }
}
