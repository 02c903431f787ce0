/*
 * Holds one postpaid screen and uses it for two things on each click: reaching its ContentManager
 * to navigate, and receiving the click report.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.details.MyConnectionsFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

/**
 * Opens MyConnectionsFragment from ProductPostpaidFragment, then reports the tapped row to
 * that screen.
 */
public final class DetailsNavClickListener implements View.OnClickListener {
    public final ProductPostpaidFragment screen;

    public DetailsNavClickListener(ProductPostpaidFragment productPostpaidFragment) {
        this.screen = productPostpaidFragment;
    }

    @Override
    public final void onClick(View view) {
        // A new MyConnectionsFragment is built on every click, so repeated taps each show a fresh
        // instance.
        this.screen.getContentManager().showFragment(new MyConnectionsFragment());
        ProductPostpaidFragment productPostpaidFragment = this.screen;
        // This runs after navigation; a tapped view that is not a ListItemView reaches
        // onItemClicked as null.
        productPostpaidFragment.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
