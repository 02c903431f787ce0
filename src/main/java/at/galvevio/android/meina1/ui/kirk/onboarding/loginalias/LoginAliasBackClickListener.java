/*
 * Click handler that hides the keyboard, then calls goBack on the process view model of the login
 * alias fragment.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.loginalias;

import android.view.View;

import at.galvevio.android.meina1.util.UiExtensionsKt;

public final class LoginAliasBackClickListener implements View.OnClickListener {
    public final LoginAliasFragment fragment;

    public LoginAliasBackClickListener(LoginAliasFragment loginAliasFragment) {
        this.fragment = loginAliasFragment;
    }

    @Override
    public final void onClick(View view) {
        // The keyboard is hidden even when there is no view model, in which case nothing else
        // happens.
        UiExtensionsKt.hideKeyboardForFragment(this.fragment);
        KirkLoginAliasViewModel host = this.fragment.getViewModel();
        if (host != null) {
            host.getProcessViewModel().goBack();
        }
    }
}
