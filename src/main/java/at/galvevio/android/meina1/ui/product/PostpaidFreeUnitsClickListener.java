/*
 * Click handler for a postpaid product row that opens a new FreeUnitsFragment linked to the owning
 * fragment's free-units callback. It shows that fragment through the content manager and then
 * reports which row was clicked.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.freeunits.FreeUnitsFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class PostpaidFreeUnitsClickListener implements View.OnClickListener {
    public final ProductPostpaidFragment fragment;

    public PostpaidFreeUnitsClickListener(ProductPostpaidFragment productPostpaidFragment) {
        this.fragment = productPostpaidFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FreeUnitsFragment freeUnitsFragment = new FreeUnitsFragment();
        ProductPostpaidFragment fragment = this.fragment;
        // The callback is read from the fragment at click time, so each click uses whatever
        // getFreeUnitsCallback returns at that moment.
        freeUnitsFragment.callback = fragment.getFreeUnitsCallback();
        fragment.getContentManager().showFragment(freeUnitsFragment, true);
        // A view that is not a ListItemView is passed on as null instead of failing the cast.
        fragment.onListItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
