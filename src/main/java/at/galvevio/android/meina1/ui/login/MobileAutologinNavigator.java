/*
 * Callback that receives a LoginFragment value and navigates away from the overview only for
 * MOBILE_AUTOLOGIN_FRAGMENT. Any other value, including null, is ignored. Unit is returned either
 * way.
 */
package at.galvevio.android.meina1.ui.login;

import app.util2.UiUtils;

import at.galvevio.android.meina1.ui.login.loginStart.LoginFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MobileAutologinNavigator implements Function1 {
    public final LoginOptionsOverviewFragment owner;

    public MobileAutologinNavigator(LoginOptionsOverviewFragment loginOptionsOverviewFragment) {
        this.owner = loginOptionsOverviewFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        if ((LoginFragment) obj == LoginFragment.MOBILE_AUTOLOGIN_FRAGMENT) {
            // The destination is given as a raw resource id, with no arguments and default
            // navigation options.
            UiUtils.findNavController(this.owner).navigate(2131362721, null, null);
        }
        return Unit.INSTANCE;
    }
}
