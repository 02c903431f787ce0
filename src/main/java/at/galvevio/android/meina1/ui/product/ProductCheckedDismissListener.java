/*
 * When the dialog is dismissed, sets the held CompoundButton to checked, however the dialog was
 * closed. Setting it when it is already checked changes nothing.
 */
package at.galvevio.android.meina1.ui.product;

import android.content.DialogInterface;
import android.widget.CompoundButton;

public final class ProductCheckedDismissListener implements DialogInterface.OnDismissListener {
    public final CompoundButton button;

    public ProductCheckedDismissListener(final CompoundButton button) {
        this.button = button;
    }

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        this.button.setChecked(true);
    }
}
