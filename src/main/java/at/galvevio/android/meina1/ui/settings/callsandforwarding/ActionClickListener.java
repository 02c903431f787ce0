/*
 * One click handler shared by two owner types and chosen by legacyId: 0 asks a
 * CallForwardingFragment to edit its no-reply number, and any other value makes a
 * DetailPageToolbar press back on its activity.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import at.galvevio.android.meina1.ui.widget.toolbar.DetailPageToolbar;
import at.galvevio.android.meina1.util.HelpAndSupportNavigator;

public final class ActionClickListener implements View.OnClickListener {

	public final int legacyId;

	
	/**
	 * Cast at click time to the type that legacyId implies; a mismatched pair throws
	 * ClassCastException.
	 */
	public final Object owner;

	public ActionClickListener(Object owner, int legacyId) {
		this.legacyId = legacyId;
		this.owner = owner;
	}

	
	
    public final void onClick(View it) {
		switch (legacyId) {

			case 0:
                {
                    CallForwardingFragment owner = (CallForwardingFragment) this.owner;
                    owner.editNoReplyNumber(false);

                }
				break;
			default:
				{
                    DetailPageToolbar toolbar = (DetailPageToolbar) this.owner;
                    Context context = toolbar.getContext();
                    Activity activity = HelpAndSupportNavigator.findActivity(context);
                    // With no activity found, the click does nothing.
                    if (activity != null) {
                        activity.onBackPressed();
                    }

                }
				break;

		}
    }
}
