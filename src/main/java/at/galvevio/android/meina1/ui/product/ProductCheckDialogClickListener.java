/*
 * Dialog button handler that forces the given CompoundButton into the checked state whichever
 * dialog button was pressed, since the button index i is never read.
 */
package at.galvevio.android.meina1.ui.product;

import android.content.DialogInterface;
import android.widget.CompoundButton;

public final class ProductCheckDialogClickListener implements DialogInterface.OnClickListener {
    public final CompoundButton button;

    public ProductCheckDialogClickListener(CompoundButton compoundButton) {
        this.button = compoundButton;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        button.setChecked(true);
    }
}
