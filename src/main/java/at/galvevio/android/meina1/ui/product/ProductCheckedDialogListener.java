/*
 * Dialog button handler that checks the held CompoundButton whichever button was pressed, because
 * the which argument is ignored.
 */
package at.galvevio.android.meina1.ui.product;

import android.content.DialogInterface;
import android.widget.CompoundButton;

public final class ProductCheckedDialogListener implements DialogInterface.OnClickListener {
    public final CompoundButton button;

    public ProductCheckedDialogListener(final CompoundButton button) {
        this.button = button;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        this.button.setChecked(true);
    }
}
