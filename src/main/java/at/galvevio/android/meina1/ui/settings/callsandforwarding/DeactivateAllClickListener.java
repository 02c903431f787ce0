/*
 * Calls showTimerDialog(false) on the CallForwardingFragment when clicked; EnableOnClickListener
 * is the counterpart that passes true.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

public final class DeactivateAllClickListener implements View.OnClickListener {

	public final CallForwardingFragment owner;
    public DeactivateAllClickListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onClick(View it) {
        this.owner.showTimerDialog(false);
    }
}
