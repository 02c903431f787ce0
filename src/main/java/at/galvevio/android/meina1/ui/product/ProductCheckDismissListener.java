/*
 * Dismiss handler that sets the given CompoundButton to checked each time the dialog is dismissed,
 * whatever closed it; calling setChecked(true) on a button that is already checked leaves it
 * checked.
 */
package at.galvevio.android.meina1.ui.product;

import android.content.DialogInterface;
import android.widget.CompoundButton;

public final class ProductCheckDismissListener implements DialogInterface.OnDismissListener {
    public final CompoundButton button;

    public ProductCheckDismissListener(CompoundButton compoundButton) {
        this.button = compoundButton;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        button.setChecked(true);
    }
}
