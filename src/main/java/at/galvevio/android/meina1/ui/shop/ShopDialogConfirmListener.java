/*
 * Confirm-button handler that runs the fragment's oldest queued PendingAction, removes it, and
 * then closes the dialog.
 */
package at.galvevio.android.meina1.ui.shop;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class ShopDialogConfirmListener implements DialogInterface.OnClickListener {
    public final ShopFinderAbstractFragment fragment;

    public ShopDialogConfirmListener(final ShopFinderAbstractFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        final ArrayList pendingActions = this.fragment.pendingActions;
        // Only the head of the queue runs on each click, and with an empty list the click just
        // dismisses. The action runs before it is removed, so if perform throws, the action stays
        // queued and the dialog stays open.
        if (!pendingActions.isEmpty()) {
            ((PendingAction) pendingActions.get(0)).perform();
            pendingActions.remove(0);
        }
        dialogInterface.dismiss();
    }
}
