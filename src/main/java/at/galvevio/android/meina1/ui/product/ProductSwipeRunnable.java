/*
 * Runnable that, when run, asks the cyber protection purchase fragment's content manager to open
 * the given SwipeOverviewFragment as root with the flag false. Both objects are captured at
 * construction and nothing happens until run is called.
 */
package at.galvevio.android.meina1.ui.product;

import at.galvevio.android.meina1.ui.swipe.SwipeOverviewFragment;

public final class ProductSwipeRunnable implements Runnable {
    public final BuyCyberProtectionFragment fragment;
    public final SwipeOverviewFragment swipeOverviewFragment;

    public ProductSwipeRunnable(BuyCyberProtectionFragment buyCyberProtectionFragment, SwipeOverviewFragment swipeOverviewFragment) {
        this.fragment = buyCyberProtectionFragment;
        this.swipeOverviewFragment = swipeOverviewFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        fragment.getContentManager().openRoot(swipeOverviewFragment, false);
    }
}
