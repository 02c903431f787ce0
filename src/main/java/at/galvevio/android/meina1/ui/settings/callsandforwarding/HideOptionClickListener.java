package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

public final class HideOptionClickListener implements View.OnClickListener {

	public final CallForwardingFragment owner;
    public HideOptionClickListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onClick(View it) {
        // Passes false to editUniversalNumber; ActivateOptionClickListener passes true.
        this.owner.editUniversalNumber(false);
    }
}
