package at.galvevio.android.meina1.ui.core.views;

import android.view.View;

import analytics2.AnalyticsHelper;

public final class WarningOverlayDismissListener implements View.OnClickListener {

	public final WarningOverlay overlay;

	public WarningOverlayDismissListener(WarningOverlay overlay) {
		this.overlay = overlay;
	}

	@Override
	public final void onClick(View view) {
		((AnalyticsHelper) this.overlay.getAnalyticsHelper()).getClass();
		// The analytics helper is read first, then the overlay finishes.
		this.overlay.finish();
	}

}
