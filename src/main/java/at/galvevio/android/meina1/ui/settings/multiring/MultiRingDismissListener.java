/*
 * Dialog button handler for the add/edit multiring screen that only dismisses the dialog, leaving
 * the fragment state and the button index untouched.
 */
package at.galvevio.android.meina1.ui.settings.multiring;

import android.content.DialogInterface;

public final class MultiRingDismissListener implements DialogInterface.OnClickListener {

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int noValue = AddOrEditMultiringDeviceFragment.NO_VALUE;
        dialogInterface.dismiss();
    }
}
