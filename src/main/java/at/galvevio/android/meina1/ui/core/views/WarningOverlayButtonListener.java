/*
 * Ignores the clicked view: it builds a WarningOverlay$onCreate$2$1 block from the overlay and
 * both texts and hands it to kotlinx.coroutines.i.b, together with androidx.lifecycle.u_2.a of the
 * overlay.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.view.View;

public final class WarningOverlayButtonListener implements View.OnClickListener {

	public final WarningOverlay overlay;
	public final String primaryText;
	public final String secondaryText;

	public WarningOverlayButtonListener(WarningOverlay overlay, String primaryText, String secondaryText) {
		this.overlay = overlay;
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
	}

	@Override
	public final void onClick(View view) {
		kotlinx.coroutines.i.b(androidx.lifecycle.u_2.a(this.overlay), null,
		        new WarningOverlay$onCreate$2$1(this.overlay, this.primaryText, this.secondaryText, null), 3);
	}

}
