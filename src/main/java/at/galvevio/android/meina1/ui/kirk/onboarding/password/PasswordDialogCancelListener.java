/*
 * When the password dialog is cancelled, tells the fragment's processViewModel that the dialog
 * closed. This is the same call the OK listener makes.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.password;

import android.content.DialogInterface;

public final class PasswordDialogCancelListener implements DialogInterface.OnCancelListener {
    public final KirkPasswordFragment owner;

    public PasswordDialogCancelListener(KirkPasswordFragment fragment) {
        this.owner = fragment;
    }

    public final void onCancel(DialogInterface dialogInterface) {
        KirkPasswordViewModel viewModel = this.owner.viewModel;
        // If viewModel is null, the notification is skipped and nothing else happens.
        if (viewModel != null) {
            viewModel.processViewModel.onDialogClosed();
        }
    }
}
