/*
 * Calls showTimerDialog(true) on the CallForwardingFragment when clicked, the counterpart of the
 * false passed by DeactivateAllClickListener.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

public final class EnableOnClickListener implements View.OnClickListener {

	public final CallForwardingFragment owner;
    public EnableOnClickListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onClick(View it) {
        this.owner.showTimerDialog(true);
    }
}
