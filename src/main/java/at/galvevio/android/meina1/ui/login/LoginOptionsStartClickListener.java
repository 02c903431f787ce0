package at.galvevio.android.meina1.ui.login;

import android.content.Context;
import android.view.View;

/**
 * Click listener that starts the ID Austria login through the login start view model.
 */
public final class LoginOptionsStartClickListener implements View.OnClickListener {
    public final LoginOptionsOverviewFragment fragment;

    public LoginOptionsStartClickListener(LoginOptionsOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // The view model receives whatever getContext() returns, which is null while the fragment
        // is not attached.
        this.fragment.getLoginStartViewModel().openIdAustriaLogin(this.fragment.getContext());
    }

}
