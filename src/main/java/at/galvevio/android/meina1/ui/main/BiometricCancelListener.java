/*
 * When the user cancels the dialog, this unchecks the biometric settings list item so the list no
 * longer shows the toggle as switched on.
 */
package at.galvevio.android.meina1.ui.main;

import android.content.DialogInterface;

import app.list.ListItem;

public final class BiometricCancelListener implements DialogInterface.OnClickListener {

    public final ListItem settingsState;

    public BiometricCancelListener(ListItem settingsState) {
        this.settingsState = settingsState;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and the pressed button are ignored, because only the item state changes.
        settingsState.setChecked(false);
    }
}
