/*
 * Handles editor actions from the keyboard for EnterKKWOverlayFragment.
 */
package at.galvevio.android.meina1.ui.settings;

import android.view.KeyEvent;
import android.widget.TextView;

public final class VasEditorActionListener implements TextView.OnEditorActionListener {

	public final EnterKKWOverlayFragment owner;

	public VasEditorActionListener(EnterKKWOverlayFragment owner) {
		this.owner = owner;
	}

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only action id 4 is consumed: it calls onScreenShown and returns true, while any other
        // id returns false so the default handling still runs.
        if (actionId == 4) {
            this.owner.onScreenShown();
            return true;
        } else {
            return false;
        }
    }
}
