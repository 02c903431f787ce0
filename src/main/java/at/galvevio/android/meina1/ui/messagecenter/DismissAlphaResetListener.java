package at.galvevio.android.meina1.ui.messagecenter;

import android.content.DialogInterface;
import android.view.View;

/**
 * Restores the alpha and horizontal translation of an item view
 * of {@link MessageCenterInboxFragment} once the dialog is dismissed.
 */
public final class DismissAlphaResetListener implements DialogInterface.OnDismissListener {
    public final MessageCenterInboxFragment owner;
    public final View view;

    /**
     * Creates an instance that binds it to the {@link MessageCenterInboxFragment}
     * this call belongs to and sets a {@code view} to be reset once this instance
     * is {@link #onDismiss(DialogInterface) run}.
     *
     * @param owner The instance of {@link MessageCenterInboxFragment} this call
     *              value is bound to
     * @param view  The item view of the adapter, may be {@code null}
     */
    public DismissAlphaResetListener(MessageCenterInboxFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The view is optional; with a null view, dismissal changes nothing.
        if (view != null) {
            // Alpha 1.0 together with translation 0 below returns the row to fully opaque at its
            // resting position.
            view.setAlpha(1.0F);
        }
        if (view != null) {
            view.setTranslationX(0.0F);
        }
    }
}
