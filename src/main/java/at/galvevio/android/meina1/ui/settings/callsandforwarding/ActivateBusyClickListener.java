/*
 * Forwards a click to the owning CallForwardingFragment's busy-number editor. The clicked view is
 * ignored.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

public final class ActivateBusyClickListener implements View.OnClickListener {
	/**
	 * The screen whose editor each click calls.
	 */
	public final CallForwardingFragment owner;

	public ActivateBusyClickListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onClick(View it) {
        // Passes true to editBusyNumber; HideBusyClickListener passes false.
        this.owner.editBusyNumber(true);
    }
}
