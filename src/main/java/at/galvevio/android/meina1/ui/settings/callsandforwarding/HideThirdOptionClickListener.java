package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

public final class HideThirdOptionClickListener implements View.OnClickListener {

	public final CallForwardingFragment owner;
    public HideThirdOptionClickListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onClick(View it) {
        // Passes false to editNotReachableNumber; ActivateThirdClickListener passes true.
        this.owner.editNotReachableNumber(false);
    }
}
