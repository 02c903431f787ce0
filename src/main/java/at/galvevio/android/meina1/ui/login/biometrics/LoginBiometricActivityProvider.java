/*
 * Adapts the biometric login fragment into a Kotlin Function0 that yields its host activity. The
 * view model provider reads this fragment field to reach the same activity.
 */
package at.galvevio.android.meina1.ui.login.biometrics;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the activity hosting the fragment.
 */
public final class LoginBiometricActivityProvider implements Function0<FragmentActivity> {
    public final LoginBiometricFragment fragment;

    public LoginBiometricActivityProvider(LoginBiometricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final FragmentActivity invoke() {
        return this.fragment.requireActivity();
    }
}
