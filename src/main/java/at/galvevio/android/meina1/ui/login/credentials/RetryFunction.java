/*
 * Kotlin Function0 wrapper around the fragment's submitLogin that returns Unit, so it fits
 * callbacks that take a no-argument Kotlin function.
 */
package at.galvevio.android.meina1.ui.login.credentials;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RetryFunction implements Function0<Unit> {

    public final LoginCredentialsFragment fragment;

    public RetryFunction(LoginCredentialsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {

        fragment.submitLogin();
        return Unit.INSTANCE;
    }
}
