/*
 * Sends every click to the stored success overlay fragment's onActionButtonClick, whichever view
 * raised it, so any view can trigger that action.
 */
package at.galvevio.android.meina1.ui.core;

import android.view.View;

public final class GeneralSuccessClickListener implements View.OnClickListener {
    public final GeneralSuccessOverlayFragment fragment;

    public GeneralSuccessClickListener(GeneralSuccessOverlayFragment generalSuccessOverlayFragment) {
        this.fragment = generalSuccessOverlayFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onActionButtonClick();
    }
}
