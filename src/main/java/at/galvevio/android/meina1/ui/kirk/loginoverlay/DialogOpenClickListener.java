/*
 * Shows an alert with the logout warning and one positive button when clicked. Pressing that
 * button hands control to a LogoutAlertListener built with the same fragment.
 */
package at.galvevio.android.meina1.ui.kirk.loginoverlay;

import at.galvevio.android.meina1.R;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DialogOpenClickListener implements View.OnClickListener {
    public final KirkLoginOverlayFragment fragment;

    public DialogOpenClickListener(KirkLoginOverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // requireContext throws when the fragment is not attached, so the click must arrive while
        // the fragment has a context.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        builder.setMessage(R.string.kirk_login_overlay_logout_warning);
        builder.setPositiveButton(R.string.button_understood, new LogoutAlertListener(fragment));
        builder.show();
    }
}
