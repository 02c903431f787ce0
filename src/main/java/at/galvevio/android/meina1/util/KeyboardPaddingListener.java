/*
 * On each global layout pass, pads the bottom of a view by the part of the screen below the
 * window's visible frame, and clears that padding once the covered part shrinks.
 */
package at.galvevio.android.meina1.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardPaddingListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final View rootView;
    public final View paddedView;

    public KeyboardPaddingListener(final View rootView, final View paddedView) {
        super();
        this.rootView = rootView;
        this.paddedView = paddedView;
    }

    @Override
    public final void onGlobalLayout() {
        final Rect r = new Rect();
        // The visible frame leaves out areas covered by system windows, so r.bottom moves up when
        // a keyboard opens.
        this.rootView.getWindowVisibleDisplayFrame(r);
        final int screenHeight = this.rootView.getContext().getResources().getDisplayMetrics().heightPixels;
        // Example: a 2000 px screen with visible bottom 1200 gives 800, above the 300 px
        // threshold, so the bottom padding becomes 800.
        final int heightDiff = screenHeight - r.bottom;
        // a covered area above 15% of the screen height is taken as an open keyboard
        if (heightDiff > screenHeight * 0.15) {
            // Padding changes only when the value differs, avoiding redundant setPadding calls
            // that each request another layout; left, top and right padding are also set to 0.
            if (paddedView != null && paddedView.getPaddingBottom() != heightDiff) {
                paddedView.setPadding(0, 0, 0, heightDiff);
            }
        } else if (paddedView != null && paddedView.getPaddingBottom() != 0) {
            paddedView.setPadding(0, 0, 0, 0);
        }
    }
}
