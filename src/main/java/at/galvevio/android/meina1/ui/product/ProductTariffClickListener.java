/*
 * Click handler on the postpaid product screen that opens a new MyTariffPostpaidFragment with no
 * arguments and then reports the clicked row to onListItemClicked.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.tariff.MyTariffPostpaidFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class ProductTariffClickListener implements View.OnClickListener {
    public final ProductPostpaidFragment fragment;

    public ProductTariffClickListener(ProductPostpaidFragment productPostpaidFragment) {
        this.fragment = productPostpaidFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProductPostpaidFragment fragment = this.fragment;
        fragment.getContentManager().showFragment(new MyTariffPostpaidFragment(), true);
        // The row is reported only after the tariff screen is shown; a view that is not a
        // ListItemView is passed as null.
        fragment.onListItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
