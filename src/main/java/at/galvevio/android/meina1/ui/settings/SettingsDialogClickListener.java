/*
 * Dialog button listener whose handler ignores which button was pressed and changes no state.
 */
package at.galvevio.android.meina1.ui.settings;

import android.content.DialogInterface;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int label = AutologinFragment.defaultLabel;
    }
}
