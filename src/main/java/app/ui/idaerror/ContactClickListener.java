/*
 * Forwards every click to openRegistration on the held error fragment, without using the clicked
 * view.
 */
package app.ui.idaerror;

import android.view.View;

import at.galvevio.android.meina1.ui.login.idaerror.LoginIdAustriaErrorFragment;

public final class ContactClickListener implements View.OnClickListener {
    public final LoginIdAustriaErrorFragment fragment;

    public ContactClickListener(LoginIdAustriaErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.openRegistration();
    }
}
