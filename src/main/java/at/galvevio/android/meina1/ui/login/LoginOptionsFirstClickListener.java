/*
 * Forwards clicks on the first login option to the overview fragment's onFirstOptionClicked. The
 * clicked View is ignored, so one instance can serve several views.
 */
package at.galvevio.android.meina1.ui.login;

import android.view.View;

public final class LoginOptionsFirstClickListener implements View.OnClickListener {
    public final LoginOptionsOverviewFragment owner;

    public LoginOptionsFirstClickListener(LoginOptionsOverviewFragment loginOptionsOverviewFragment) {
        this.owner = loginOptionsOverviewFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.owner.onFirstOptionClicked();
    }
}
