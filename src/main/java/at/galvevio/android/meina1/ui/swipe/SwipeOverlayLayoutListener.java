/*
 * Sets the starting layout of a SwipeAdjustFragment once its views have been laid out: content
 * offset and button opacity are chosen from the state of index 0. The listener then unregisters
 * itself, so this runs only on the first global layout.
 */
package at.galvevio.android.meina1.ui.swipe;

import android.view.View;
import android.view.ViewTreeObserver;

public final class SwipeOverlayLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SwipeAdjustFragment fragment;

    public SwipeOverlayLayoutListener(SwipeAdjustFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        int defaultInt = SwipeAdjustFragment.INITIAL_INDEX;
        // Without a bottom button at index 0 the content is moved by the fragment's initialOffset;
        // with one it stays at offset 0.
        if (!fragment.hasBottomButton(0)) {
            fragment.moveContent(fragment.initialOffset);
        } else {
            fragment.moveContent(0.0f);
        }
        // Buttons start fully transparent unless isAndGroup holds for index 0, in which case they
        // start fully opaque.
        if (!fragment.isAndGroup(0)) {
            fragment.setButtonsAlpha(0.0f);
        } else {
            fragment.setButtonsAlpha(1.0f);
        }
        // Removing the listener stops later layout passes from resetting offset and opacity; if
        // the view is already gone the listener is simply left registered.
        View rootView = fragment.getView();
        if (rootView != null) {
            ViewTreeObserver observer = rootView.getViewTreeObserver();
            if (observer != null) {
                observer.removeOnGlobalLayoutListener(this);
            }
        }
    }
}
