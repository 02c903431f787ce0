/*
 * Calls showTypeChooser(false) on the CallForwardingFragment when clicked, the counterpart of the
 * true passed by ActivateClickListener.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

public final class DeactivateClickListener implements View.OnClickListener {
	public final CallForwardingFragment owner;

	public DeactivateClickListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onClick(View it) {
        this.owner.showTypeChooser(false);
    }
}
