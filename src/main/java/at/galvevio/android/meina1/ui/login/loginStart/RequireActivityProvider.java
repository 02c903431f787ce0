/*
 * Supplies the fragment's host activity on demand; LoginStartViewModelProvider holds one of these
 * to reach the same fragment.
 */
package at.galvevio.android.meina1.ui.login.loginStart;

import kotlin.jvm.functions.Function0;

public final class RequireActivityProvider implements Function0 {
    public final LoginStartFragment fragment;

    public RequireActivityProvider(LoginStartFragment loginStartFragment) {
        this.fragment = loginStartFragment;
    }

    @Override
    public final Object invoke() {
        // Throws IllegalStateException when the fragment has no activity.
        return this.fragment.requireActivity();
    }
}
