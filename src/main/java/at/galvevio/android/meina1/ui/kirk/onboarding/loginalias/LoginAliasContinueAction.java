/*
 * Function0 that submits the login alias through the fragment and returns Unit; the save click
 * listener makes the same call.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.loginalias;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginAliasContinueAction implements Function0<Unit> {
    public final LoginAliasFragment fragment;

    public LoginAliasContinueAction(LoginAliasFragment loginAliasFragment) {
        this.fragment = loginAliasFragment;
    }

    @Override
    public final Unit invoke() {
        fragment.submitLoginAlias();
        // Kotlin callers expect Unit.INSTANCE as the result.
        return Unit.INSTANCE;
    }
}
