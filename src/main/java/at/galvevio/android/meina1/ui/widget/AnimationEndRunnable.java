/*
 * Runnable that hides a ServiceClueView, then notifies the view's animationEndListener if one is
 * set.
 */
package at.galvevio.android.meina1.ui.widget;

import at.galvevio.android.meina1.util.UiExtensionsKt;

public final class AnimationEndRunnable implements Runnable {
    public final ServiceClueView view;

    public AnimationEndRunnable(ServiceClueView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        UiExtensionsKt.gone(this.view);
        // The listener is read when the runnable runs, so the listener set at that moment is
        // called.
        AnimationEndListener it = this.view.animationEndListener;
        if (it != null) {
            it.onAnimationEnd();
        }
    }
}
