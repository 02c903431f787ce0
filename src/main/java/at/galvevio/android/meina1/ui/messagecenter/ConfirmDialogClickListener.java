package at.galvevio.android.meina1.ui.messagecenter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import at.galvevio.android.meina1.R;

/**
 * A click listener for the deletion of messages on click for
 * {@link MessageDetailFragment}.
 * The click shows the message center delete confirm dialog to the user,
 * who can either commit or discard the requested deletion action.
 */
public final class ConfirmDialogClickListener implements View.OnClickListener {
    public final MessageCenterMessageFragment owner;

    /**
     * Creates an instance for the given {@link MessageDetailFragment}
     * that will apply the dialog-related functionalities relying on the fragment's
     * activity context to the provided owner fragment.
     *
     * @param owner The owner fragment, on which to apply the created functionality
     */
    public ConfirmDialogClickListener(MessageCenterMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Built only once and cached on the owner; later clicks reuse it, so the listeners bound
        // on the first click stay in place.
        if (owner.dialog == null) {
            final AlertDialog.Builder builder
                    = new AlertDialog.Builder(owner.getActivity());
            // Yes hands the deletion to DeleteConfirmListener bound to this owner; No only
            // dismisses the dialog.
            builder.setMessage(R.string.mc_holder_delete_dialog_message)
                    .setPositiveButton(R.string.common_dialog_yes,
                            new DeleteConfirmListener(owner))
                    .setNegativeButton(R.string.common_dialog_no,
                            new DismissClickListener());
            owner.dialog = builder.create();
        }

        // The field is read once into a local so the null check and show act on the same instance.
        final Dialog dialog = owner.dialog;
        if (dialog != null) {
            dialog.show();
        }
    }
}
