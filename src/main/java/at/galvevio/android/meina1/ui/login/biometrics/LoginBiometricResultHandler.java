/*
 * Adapts the fragment's error navigation into a one-argument Kotlin function. Each call casts its
 * argument to ErrorMessageOrRes, hands it with the fragment to navigateOnError and returns that
 * result.
 */
package at.galvevio.android.meina1.ui.login.biometrics;

import at.galvevio.android.meina1.util.ErrorMessageOrRes;

import kotlin.jvm.functions.Function1;

/**
 * Forwards a login error to the fragment's error navigation.
 */
public final class LoginBiometricResultHandler implements Function1 {
    public final LoginBiometricFragment fragment;

    public LoginBiometricResultHandler(LoginBiometricFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        return LoginBiometricFragment$onViewCreated$1.navigateOnError(this.fragment, (ErrorMessageOrRes) it);
    }
}
