package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

public final class ActivateOptionClickListener implements View.OnClickListener {
	public final CallForwardingFragment owner;

	public ActivateOptionClickListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onClick(View it) {
        // Passes true to editUniversalNumber; HideOptionClickListener passes false.
        this.owner.editUniversalNumber(true);
    }
}
