package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

public final class ActivateClickListener implements View.OnClickListener {
	public final CallForwardingFragment owner;

	public ActivateClickListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onClick(View it) {
        // Passes true to showTypeChooser; DeactivateClickListener passes false.
        this.owner.showTypeChooser(true);
    }
}
