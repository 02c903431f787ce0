/*
 * Runnable that, when run, has its SwipeOverviewFragment show the swipe overlay or info through
 * showSwipeOverlayOrInfo.
 */
package at.galvevio.android.meina1.ui.swipe;

public final class SwipeDelayedUpdateRunnable implements Runnable {
    public final SwipeOverviewFragment fragment;

    public SwipeDelayedUpdateRunnable(SwipeOverviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int i = SwipeOverviewFragment.defaultInt;
        fragment.showSwipeOverlayOrInfo();
    }
}
