/*
 * Forwards a click to the owning CallForwardingFragment's not-reachable number editor. The clicked
 * view is ignored.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

public final class ActivateNotReachableClickListener implements View.OnClickListener {
	/**
	 * The screen whose editor each click calls.
	 */
	public final CallForwardingFragment owner;

	public ActivateNotReachableClickListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onClick(View it) {
        // Passes true to editNotReachableNumber; HideNotReachableClickListener passes false.
        this.owner.editNotReachableNumber(true);
    }
}
