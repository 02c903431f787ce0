/*
 * Opens the free-units screen from the prepaid product screen and wires the owner's free-units
 * callback into it. It then reports the click back to the owner.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.freeunits.FreeUnitsFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class ProductFreeUnitsClickListener implements View.OnClickListener {
    public final ProductPrepaidFragment fragment;

    public ProductFreeUnitsClickListener(final ProductPrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final FreeUnitsFragment freeUnitsFragment = new FreeUnitsFragment();
        final ProductPrepaidFragment fragment = this.fragment;
        // Assigned before navigateTo so that the fragment already holds the callback when the
        // content manager takes it over.
        freeUnitsFragment.callback = fragment.getFreeUnitsCallback();
        fragment.getContentManager().navigateTo(freeUnitsFragment);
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
