/*
 * Routes every tap on its view to the not-reachable number editor of the fragment it was built
 * with, which is its only state.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

public final class HideNotReachableClickListener implements View.OnClickListener {

	public final CallForwardingFragment owner;
    public HideNotReachableClickListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onClick(View it) {
        // Passes false to editNotReachableNumber; ActivateNotReachableClickListener passes true.
        this.owner.editNotReachableNumber(false);
    }
}
