/*
 * Routes every tap on its view to the universal-number editor of the fragment captured at
 * construction, which is the only state held.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.view.View;

public final class HideUniversalClickListener implements View.OnClickListener {

	public final CallForwardingFragment owner;
    public HideUniversalClickListener(CallForwardingFragment owner) {
		this.owner = owner;
	}

    public final void onClick(View it) {
        // Passes false to editUniversalNumber; ActivateUniversalClickListener passes true.
        this.owner.editUniversalNumber(false);
    }
}
