/*
 * Routes every tap on the view it is attached to into the busy-number editor of the fragment given
 * at construction.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

public final class HideBusyClickListener implements View.OnClickListener {
	public final CallForwardingFragment owner;

	public HideBusyClickListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onClick(View it) {
        // Passes false to editBusyNumber; ActivateBusyClickListener passes true.
        this.owner.editBusyNumber(false);
    }
}
