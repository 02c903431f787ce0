package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.usage.MyUsageVideoFragment;

/**
 * Opens the video usage page (the rented videos by month) of the fixed line.
 */
public final class ProductUsageClickListener implements View.OnClickListener {
    public final ProductFixedFragment screen;

    public ProductUsageClickListener(ProductFixedFragment productFixedFragment) {
        this.screen = productFixedFragment;
    }

    @Override
    public final void onClick(View view) {
        this.screen.getContentManager().showFragment(new MyUsageVideoFragment(), true);
    }
}
