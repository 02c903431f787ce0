/*
 * Click handler on the login start screen that starts the ID Austria login, passing the fragment's
 * current context along.
 */
package at.galvevio.android.meina1.ui.login.loginStart;

import android.content.Context;
import android.view.View;

public final class LoginStartClickListener implements View.OnClickListener {
    public final LoginStartFragment fragment;

    public LoginStartClickListener(LoginStartFragment loginStartFragment) {
        this.fragment = loginStartFragment;
    }

    @Override
    public final void onClick(View view) {
        LoginStartViewModel viewModel = this.fragment.getViewModel();
        // getContext returns null when the fragment is not attached, and that null is passed on
        // unchanged.
        Context context = this.fragment.getContext();
        // openIdAustriaLogin is static; the view model is still obtained first.
        viewModel.openIdAustriaLogin(context);
    }
}
