/*
 * Forwards a click to the owning CallForwardingFragment's universal-number editor. The clicked
 * view is ignored.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

public final class ActivateUniversalClickListener implements View.OnClickListener {
	/**
	 * The screen whose editor each click calls.
	 */
	public final CallForwardingFragment owner;

	public ActivateUniversalClickListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onClick(View it) {
        // Passes true to editUniversalNumber; HideUniversalClickListener passes false.
        this.owner.editUniversalNumber(true);
    }
}
