/*
 * View click handler that reruns the fragment's login submission through submitLogin, the same
 * call RetryFunction makes.
 */
package at.galvevio.android.meina1.ui.login.credentials;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {

    public final LoginCredentialsFragment fragment;

    public RetryClickListener(LoginCredentialsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        fragment.submitLogin();
    }
}
