/*
 * Click listener that submits the login alias on any click, the same call the continue action
 * makes.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.loginalias;

import android.view.View;

public final class LoginAliasSaveClickListener implements View.OnClickListener {
    public final LoginAliasFragment fragment;

    public LoginAliasSaveClickListener(LoginAliasFragment loginAliasFragment) {
        this.fragment = loginAliasFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.submitLoginAlias();
    }
}
