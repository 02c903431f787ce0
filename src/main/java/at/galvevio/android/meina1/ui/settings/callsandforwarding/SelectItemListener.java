/*
 * Selects the bound entry in the overlay, clears the number to empty and the forwarding type to
 * null, then submits the result.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

import app.list.ListItem;

public final class SelectItemListener implements View.OnClickListener {

	public final CallForwardingDeviceEditOverlayFragment owner;

	public final ListItem entry;

	public SelectItemListener(CallForwardingDeviceEditOverlayFragment owner, ListItem entry) {
		this.owner = owner;
		this.entry = entry;
	}

    public final void onClick(View it) {
        CallForwardingDeviceEditOverlayFragment owner = this.owner;
        // An entry missing from items gives index -1.
        owner.setSelectedIndex(owner.items.indexOf(this.entry));
        owner.selectedNumber = "";
        owner.forwardingType = null;
        owner.submitResult();
    }
}
