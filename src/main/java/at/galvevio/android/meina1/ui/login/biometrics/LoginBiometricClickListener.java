/*
 * Handles a view click by calling the fragment's continueWithoutBiometrics, the same step the
 * dialog listener runs after dismissing its dialog.
 */
package at.galvevio.android.meina1.ui.login.biometrics;

import android.view.View;

/**
 * Click listener that continues after the biometric login.
 */
public final class LoginBiometricClickListener implements View.OnClickListener {
    public final LoginBiometricFragment fragment;

    public LoginBiometricClickListener(LoginBiometricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        this.fragment.continueWithoutBiometrics();
    }

}
