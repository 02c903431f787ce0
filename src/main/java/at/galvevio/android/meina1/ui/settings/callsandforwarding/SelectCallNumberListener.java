/*
 * On click, marks the bound list entry as selected in the edit overlay, records its number with
 * forwarding type CALLNUMBER, and submits the result.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

import at.galvevio.android.meina1.providers.mobile.model.call.forwarding.ForwardingType;

import app.list.ListItem;

public final class SelectCallNumberListener implements View.OnClickListener {

	public final ListItem entry;

	public final String number;

	public final CallForwardingDeviceEditOverlayFragment owner;

	public SelectCallNumberListener(CallForwardingDeviceEditOverlayFragment owner, ListItem entry, String number) {
		this.owner = owner;
		this.entry = entry;
		this.number = number;
	}

    public final void onClick(View it) {
        CallForwardingDeviceEditOverlayFragment owner = this.owner;
        // indexOf matches by equals and yields -1 when the entry is absent from items; all three
        // fields are set before submitResult is called.
        owner.setSelectedIndex(owner.items.indexOf(this.entry));
        owner.selectedNumber = this.number;
        owner.forwardingType = ForwardingType.CALLNUMBER;
        owner.submitResult();
    }
}
