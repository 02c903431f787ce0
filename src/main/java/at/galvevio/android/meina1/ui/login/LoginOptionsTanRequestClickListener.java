/*
 * Forwards a click on the TAN request entry to the overview fragment, which performs the
 * navigation.
 */
package at.galvevio.android.meina1.ui.login;

import android.view.View;

/**
 * Click listener that opens the TAN request.
 */
public final class LoginOptionsTanRequestClickListener implements View.OnClickListener {
    public final LoginOptionsOverviewFragment fragment;

    public LoginOptionsTanRequestClickListener(LoginOptionsOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // The clicked view is not used; only the fragment decides where to go.
        this.fragment.navigateToTanRequest();
    }
}
