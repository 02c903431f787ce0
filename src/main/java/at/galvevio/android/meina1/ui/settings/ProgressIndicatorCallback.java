/*
 * Startable that shows the terms fragment's full-screen overlay on start and sets it to gone on
 * stop, so a caller can bracket a loading phase with the two calls.
 */
package at.galvevio.android.meina1.ui.settings;

import android.widget.RelativeLayout;

import at.galvevio.android.meina1.util.Startable;
import at.galvevio.android.meina1.util.UiExtensionsKt;

public final class ProgressIndicatorCallback implements Startable {
    public final TermsAndConditionsFragment fragment;

    public ProgressIndicatorCallback(TermsAndConditionsFragment termsAndConditionsFragment) {
        this.fragment = termsAndConditionsFragment;
    }

    @Override
    public final void start() {
        RelativeLayout overlay = TermsAndConditionsFragment.getFullScreenOverlay(this.fragment);
        // When the overlay accessor returns null, both start and stop do nothing instead of
        // throwing.
        if (overlay != null) {
            UiExtensionsKt.show(overlay);
        }
    }

    @Override
    public final void stop() {
        RelativeLayout overlay = TermsAndConditionsFragment.getFullScreenOverlay(this.fragment);
        if (overlay != null) {
            UiExtensionsKt.gone(overlay);
        }
    }
}
