/*
 * Stateless dialog button handler that dismisses whichever dialog was clicked, regardless of the
 * button index.
 */
package at.galvevio.android.meina1.ui.settings.callsandforwarding;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public DismissClickListener() {
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
