/*
 * Wraps the biometric login fragment as a Kotlin Function0 that returns the same fragment instance
 * on every call, so it can be passed where a supplier function is expected.
 */
package at.galvevio.android.meina1.ui.login.biometrics;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the fragment itself.
 */
public final class LoginBiometricFragmentProvider implements Function0<LoginBiometricFragment> {
    public final LoginBiometricFragment fragment;

    public LoginBiometricFragmentProvider(LoginBiometricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final LoginBiometricFragment invoke() {
        return this.fragment;
    }
}
