/*
 * Startable tied to the fragment's download overlay: start makes the overlay visible and stop sets
 * it to gone, which also removes it from layout. Both methods fetch the overlay afresh on each
 * call and do nothing when the fragment returns null for it.
 */
package at.galvevio.android.meina1.ui.core.views;

import android.widget.RelativeLayout;

import at.galvevio.android.meina1.util.Startable;
import at.galvevio.android.meina1.util.UiExtensionsKt;

public final class LayoutVisibilityCallback implements Startable {
    public final DeezerFragment fragment;

    public LayoutVisibilityCallback(DeezerFragment deezerFragment) {
        this.fragment = deezerFragment;
    }

    @Override
    public final void start() {
        RelativeLayout fullScreenOverlay = this.fragment.getDownloadOverlay();
        if (fullScreenOverlay != null) {
            UiExtensionsKt.visible(fullScreenOverlay);
        }
    }

    @Override
    public final void stop() {
        RelativeLayout fullScreenOverlay = this.fragment.getDownloadOverlay();
        if (fullScreenOverlay != null) {
            UiExtensionsKt.gone(fullScreenOverlay);
        }
    }
}
