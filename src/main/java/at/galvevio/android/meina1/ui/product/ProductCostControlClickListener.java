/*
 * Click handler on the postpaid product screen that opens a new CostControlFragment with no
 * arguments and then reports the clicked row to onListItemClicked.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.settings.CostControlFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class ProductCostControlClickListener implements View.OnClickListener {
    public final ProductPostpaidFragment fragment;

    public ProductCostControlClickListener(ProductPostpaidFragment productPostpaidFragment) {
        this.fragment = productPostpaidFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // CostControlFragment is opened before the fragment learns of the click.
        ProductPostpaidFragment fragment = this.fragment;
        fragment.getContentManager().showFragment(new CostControlFragment(), true);
        // A clicked view of any type other than ListItemView is reported as null, so the cast can
        // never throw here.
        fragment.onListItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
