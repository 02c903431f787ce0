/*
 * Holds one fixed product screen; each click uses it to navigate through its ContentManager and
 * then to receive the report of which row was tapped.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.usage.MyUsageInternetFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

/**
 * Opens MyUsageInternetFragment from the fixed product screen, then reports the tapped row to it.
 */
public final class UsageNavClickListener implements View.OnClickListener {
    public final ProductFixedFragment screen;

    public UsageNavClickListener(ProductFixedFragment productFixedFragment) {
        this.screen = productFixedFragment;
    }

    @Override
    public final void onClick(View view) {
        // Each click creates a new MyUsageInternetFragment with no arguments.
        this.screen.getContentManager().showFragment(new MyUsageInternetFragment());
        ProductFixedFragment productFixedFragment = this.screen;
        // This runs after showFragment; a view that is not a ListItemView is passed as null.
        productFixedFragment.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
