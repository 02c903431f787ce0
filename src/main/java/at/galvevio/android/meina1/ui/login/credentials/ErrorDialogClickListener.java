/*
 * On a view click, creates an object of class i from the fragment's context, hands it three
 * resource ids and a DialogDismissListener through its one-letter methods, and then calls its
 * method f.
 */
package at.galvevio.android.meina1.ui.login.credentials;

import android.view.View;

public final class ErrorDialogClickListener implements View.OnClickListener {

    public final LoginCredentialsFragment fragment;

    public ErrorDialogClickListener(LoginCredentialsFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onClick(View button) {

        androidx.appcompat.app.i builder = new androidx.appcompat.app.i(fragment.requireContext());
        builder.e(2131952723);
        builder.b(2131952722);
        builder.d(2131952594, new DialogDismissListener());
        builder.f();
    }
}
