/*
 * Click handler for the submit action on the login start screen that navigates to whichever
 * destination the view model selects.
 */
package at.galvevio.android.meina1.ui.login.loginStart;

import android.view.View;
import at.galvevio.android.meina1.util.UiExtensionsKt;

import androidx.navigation.NavOptionsBuilderKt;
import androidx.navigation.fragment.NavHostFragment;

public final class LoginSubmitClickListener implements View.OnClickListener {
    public final LoginStartFragment fragment;

    public LoginSubmitClickListener(LoginStartFragment loginStartFragment) {
        this.fragment = loginStartFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginStartFragment loginStartFragment = this.fragment;
        // selectLoginDestination(true) yields the destination passed to navigate, with no argument
        // Bundle and options from LoginStartNavOptionsBuilder. findNavController throws if the
        // fragment is not inside a NavHostFragment.
        NavHostFragment.findNavController(loginStartFragment).navigate(loginStartFragment.getViewModel().selectLoginDestination(true), null,
                NavOptionsBuilderKt.navOptions(new LoginStartNavOptionsBuilder()));
    }
}
