/*
 * Dialog button handler that passes the login result and keepSession flag captured at construction
 * to the fragment's onLoginConfirmed, ignoring the clicked dialog and button index. keepSession is
 * fixed when the listener is built, unlike in LoginCancelListener, which reads it from the
 * fragment when invoked.
 */
package at.galvevio.android.meina1.ui.login.credentials;

import android.content.DialogInterface;

import at.galvevio.android.meina1.app.LoginResult;

public final class RetryLoginClickListener implements DialogInterface.OnClickListener {

    public final LoginCredentialsFragment fragment;
    public final LoginResult loginResult;
    public final boolean keepSession;

    public RetryLoginClickListener(LoginCredentialsFragment fragment, LoginResult loginResult, boolean keepSession) {

        this.fragment = fragment;
        this.loginResult = loginResult;
        this.keepSession = keepSession;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        fragment.onLoginConfirmed(loginResult, keepSession);
    }
}
