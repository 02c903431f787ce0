/*
 * Forwards a click to the owning CallForwardingFragment's no-reply number editor. The clicked view
 * is ignored.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

public final class ActivateNoReplyClickListener implements View.OnClickListener {
	/**
	 * The screen whose editor each click calls.
	 */
	public final CallForwardingFragment owner;

	public ActivateNoReplyClickListener(CallForwardingFragment owner) {

		this.owner = owner;
	}

    public final void onClick(View it) {
        // Passes true to editNoReplyNumber; ActionClickListener with legacyId 0 passes false.
        this.owner.editNoReplyNumber(true);
    }
}
