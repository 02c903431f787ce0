/*
 * Holds one postpaid screen; each click uses that screen both to reach its ContentManager for
 * navigation and to receive the click report afterwards.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.settings.multiring.MultiRingOverviewFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

/**
 * Opens MultiRingOverviewFragment from ProductPostpaidFragment, then reports the tapped row to
 * that screen.
 */
public final class MultiRingClickListener implements View.OnClickListener {
    public final ProductPostpaidFragment screen;

    public MultiRingClickListener(ProductPostpaidFragment productPostpaidFragment) {
        this.screen = productPostpaidFragment;
    }

    @Override
    public final void onClick(View view) {
        // Every click builds a new MultiRingOverviewFragment, so repeated taps do not reuse an
        // instance.
        this.screen.getContentManager().showFragment(new MultiRingOverviewFragment());
        ProductPostpaidFragment productPostpaidFragment = this.screen;
        // Reporting follows navigation; a view that is not a ListItemView is passed as null.
        productPostpaidFragment.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
