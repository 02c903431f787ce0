/*
 * Click handler that sends the prepaid product screen to a new MultiRingOverviewFragment through
 * its content manager, with no arguments set. It then calls onItemClicked with the clicked view
 * when it is a ListItemView, and otherwise with null.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.settings.multiring.MultiRingOverviewFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class ProductMultiringClickListener implements View.OnClickListener {
    public final ProductPrepaidFragment fragment;

    public ProductMultiringClickListener(final ProductPrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final MultiRingOverviewFragment multiRingFragment = new MultiRingOverviewFragment();
        final ProductPrepaidFragment fragment = this.fragment;
        fragment.getContentManager().navigateTo(multiRingFragment);
        // Views that are not list items still reach onItemClicked, only as null.
        ListItemView clickedItem;
        if (view instanceof ListItemView) {
            clickedItem = (ListItemView)view;
        }
        else {
            clickedItem = null;
        }
        fragment.onItemClicked(clickedItem);
    }
}
