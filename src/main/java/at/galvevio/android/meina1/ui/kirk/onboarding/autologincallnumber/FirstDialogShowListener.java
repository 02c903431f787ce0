/*
 * Once shown, binds the positive button of the fragment's alert dialog to a DialogOkAction for the
 * fragment.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber;

import android.content.DialogInterface;
import android.widget.Button;

public final class FirstDialogShowListener implements DialogInterface.OnShowListener {
    public final AutologinCallNumberFragment fragment;

    public FirstDialogShowListener(AutologinCallNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Reads the button from the fragment's stored dialog rather than from the dialogInterface
        // argument, so a null field or a missing button leaves nothing bound.
        if (fragment.alertDialog != null) {
            Button button = fragment.alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (button != null) {
                viewclick.ViewClickBinder.bind(button, new DialogOkAction(fragment));
            }
        }
    }
}
