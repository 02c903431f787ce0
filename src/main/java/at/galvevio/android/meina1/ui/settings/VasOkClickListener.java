/*
 * Closes EnterKKWOverlayFragment through cancelAndClose when the dialog button it is attached to
 * is clicked, whatever the button index.
 */
package at.galvevio.android.meina1.ui.settings;

import android.content.DialogInterface;

public final class VasOkClickListener implements DialogInterface.OnClickListener {

	public final EnterKKWOverlayFragment owner;
    public VasOkClickListener(EnterKKWOverlayFragment owner) {
		this.owner = owner;
	}

    public final void onClick(DialogInterface it, int eventItemIndex) {
        this.owner.cancelAndClose();
    }
}
