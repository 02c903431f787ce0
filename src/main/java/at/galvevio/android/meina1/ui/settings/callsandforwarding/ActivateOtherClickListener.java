package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

public final class ActivateOtherClickListener implements View.OnClickListener {
	public final CallForwardingFragment owner;

	public ActivateOtherClickListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onClick(View it) {
        // Passes true to editBusyNumber; HideOtherOptionClickListener passes false.
        this.owner.editBusyNumber(true);
    }
}
