/*
 * OK button handler for the password dialog. It dismisses the dialog and then reports the close to
 * the fragment's processViewModel.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.password;

import android.content.DialogInterface;

public final class PasswordDialogOkListener implements DialogInterface.OnClickListener {
    public final KirkPasswordFragment owner;

    public PasswordDialogOkListener(KirkPasswordFragment fragment) {
        this.owner = fragment;
    }

    public final void onClick(DialogInterface dialogInterface, int n) {
        // dismiss, unlike cancel, does not fire the OnCancelListener. So onDialogClosed is called
        // here directly and runs once per click.
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        KirkPasswordViewModel viewModel = this.owner.viewModel;
        if (viewModel != null) {
            viewModel.processViewModel.onDialogClosed();
        }
    }
}
