package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

public final class HideOtherOptionClickListener implements View.OnClickListener {
	public final CallForwardingFragment owner;

	public HideOtherOptionClickListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onClick(View it) {
        // Passes false to editBusyNumber; ActivateOtherClickListener passes true.
        this.owner.editBusyNumber(false);
    }
}
