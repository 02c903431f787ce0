/*
 * When the dialog is cancelled, finishes the login through the fragment's view model. It passes
 * the stored result, false as the second argument, and the fragment's keepSession value as read at
 * cancel time.
 */
package at.galvevio.android.meina1.ui.login.credentials;

import android.content.DialogInterface;

import at.galvevio.android.meina1.app.LoginResult;

public final class LoginCancelListener implements DialogInterface.OnCancelListener {

    public final LoginCredentialsFragment fragment;
    public final LoginResult loginResult;

    public LoginCancelListener(LoginCredentialsFragment fragment, LoginResult loginResult) {

        this.fragment = fragment;
        this.loginResult = loginResult;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {

        fragment.getViewModel().completeLogin(loginResult, false, fragment.keepSession);
    }
}
