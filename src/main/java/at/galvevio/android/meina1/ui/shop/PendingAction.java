/*
 * A single deferred step that ShopDialogConfirmListener runs when the user confirms.
 */
package at.galvevio.android.meina1.ui.shop;

public interface PendingAction {
    void perform();
}
