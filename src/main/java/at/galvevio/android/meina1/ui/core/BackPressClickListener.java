/*
 * Sends every click to the stored overlay activity's onBackPressed, whichever view raised it, so
 * that view acts like the back key.
 */
package at.galvevio.android.meina1.ui.core;

import android.view.View;

/**
 * Back action listener
 */
public final class BackPressClickListener implements View.OnClickListener {
    public final OverlayActivity activity;

    public BackPressClickListener(OverlayActivity overlayActivity) {
        this.activity = overlayActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
