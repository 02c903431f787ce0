/*
 * Used as the replace-credentials button of the biometric dialog, this calls
 * toggleBiometricLogin(true) on the owning MoreFragment and ignores the dialog arguments.
 */
package at.galvevio.android.meina1.ui.main;

import android.content.DialogInterface;

public final class BiometricConfirmListener implements DialogInterface.OnClickListener {

    public final MoreFragment owner;

    public BiometricConfirmListener(MoreFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.toggleBiometricLogin(true);
    }
}
