/*
 * When shown, binds the positive button of the fragment's confirm dialog to a DialogCancelAction
 * for the fragment.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber;

import android.content.DialogInterface;
import android.widget.Button;

public final class SecondDialogShowListener implements DialogInterface.OnShowListener {
    public final AutologinCallNumberFragment fragment;

    public SecondDialogShowListener(AutologinCallNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Uses the stored confirmDialog field rather than the dialogInterface argument, so a null
        // field or a missing button leaves the button unbound.
        if (fragment.confirmDialog != null) {
            Button button = fragment.confirmDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (button != null) {
                viewclick.ViewClickBinder.bind(button, new DialogCancelAction(fragment));
            }
        }
    }
}
