/*
 * Cancel handler for a forwarding dialog; cancelling changes neither the forwarding model nor the
 * screen.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.content.DialogInterface;

public final class ForwardingCancelListener implements DialogInterface.OnCancelListener {

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        int state = CallForwardingFragment.INITIAL_STATE;
    }
}
