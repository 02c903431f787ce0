/*
 * Forwards every click to navigateBack on the held error fragment, ignoring the clicked view.
 */
package app.ui.idaerror;

import android.view.View;

import at.galvevio.android.meina1.ui.login.idaerror.LoginIdAustriaErrorFragment;

public final class RetryClickListener implements View.OnClickListener {
    public final LoginIdAustriaErrorFragment fragment;

    public RetryClickListener(LoginIdAustriaErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        this.fragment.navigateBack();
    }
}
