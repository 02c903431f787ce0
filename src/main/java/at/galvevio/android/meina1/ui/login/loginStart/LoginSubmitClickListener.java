package at.galvevio.android.meina1.ui.login.loginStart;

import android.view.View;

import at.galvevio.android.meina1.util.UiExtensionsKt;

import app.util2.UiUtils;

public final class LoginSubmitClickListener implements View.OnClickListener {
    public final LoginStartFragment fragment;

    public LoginSubmitClickListener(LoginStartFragment loginStartFragment) {
        this.fragment = loginStartFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginStartFragment loginStartFragment = this.fragment;
        // The view model chooses the destination (here with true); the nav options come from a
        // fresh LoginStartNavOptionsBuilder on each click.
        UiUtils.findNavController(loginStartFragment).navigate(loginStartFragment.getViewModel().selectLoginDestination(true), null,
                UiExtensionsKt.buildNavOptions(loginStartFragment, new LoginStartNavOptionsBuilder()));
    }
}
