/*
 * Dialog button handler that dismisses the dialog and then continues the fragment's flow without
 * biometrics. The button index is ignored, so every button does the same.
 */
package at.galvevio.android.meina1.ui.login.biometrics;

import android.content.DialogInterface;

/**
 * Dialog listener that dismisses the dialog and continues after the biometric login.
 */
public final class LoginBiometricDialogClickListener implements DialogInterface.OnClickListener {
    public final LoginBiometricFragment fragment;

    public LoginBiometricDialogClickListener(LoginBiometricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int it) {
        // A null dialog skips dismissal but still continues.
        if (dialog != null) {
            dialog.dismiss();
        }
        this.fragment.continueWithoutBiometrics();
    }

}
