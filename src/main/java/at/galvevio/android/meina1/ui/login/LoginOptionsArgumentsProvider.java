/*
 * Supplies the fragment's arguments Bundle on demand, the shape that navArgs-style delegates
 * expect. It throws IllegalStateException when the fragment has no arguments.
 */
package at.galvevio.android.meina1.ui.login;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class LoginOptionsArgumentsProvider implements Function0 {
    public final LoginOptionsOverviewFragment owner;

    public LoginOptionsArgumentsProvider(LoginOptionsOverviewFragment loginOptionsOverviewFragment) {
        this.owner = loginOptionsOverviewFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Fragment fragment = this.owner;
        Bundle arguments = fragment.getArguments();
        // Arguments are read when invoke runs, not at construction, so this object can be created
        // before the fragment receives them.
        if (arguments != null) {
            return arguments;
        }
        throw new IllegalStateException("Fragment " + fragment + " has null arguments");
    }
}
