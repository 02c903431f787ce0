package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

public final class ActivateThirdClickListener implements View.OnClickListener {
	public final CallForwardingFragment owner;

	public ActivateThirdClickListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onClick(View it) {
        // Passes true to editNotReachableNumber; HideThirdOptionClickListener passes false.
        this.owner.editNotReachableNumber(true);
    }
}
