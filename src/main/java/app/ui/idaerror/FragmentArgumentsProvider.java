/*
 * Supplies the fragment's argument Bundle on each invoke. When the fragment has no arguments it
 * throws IllegalStateException naming the fragment, so the failure shows at first use instead of
 * passing on a null.
 */
package app.ui.idaerror;

import android.os.Bundle;

import at.galvevio.android.meina1.ui.login.idaerror.LoginIdAustriaErrorFragment;

import kotlin.jvm.functions.Function0;

public final class FragmentArgumentsProvider implements Function0<Bundle> {
    public final LoginIdAustriaErrorFragment fragment;

    public FragmentArgumentsProvider(LoginIdAustriaErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Bundle invoke() {
        LoginIdAustriaErrorFragment loginIdAustriaErrorFragment = this.fragment;
        Bundle arguments = loginIdAustriaErrorFragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + loginIdAustriaErrorFragment + " has null arguments");
    }
}
