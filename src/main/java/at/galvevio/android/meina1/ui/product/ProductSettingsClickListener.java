/*
 * Click handler on the postpaid product screen that opens a new SettingsFragment with no arguments
 * and then passes the clicked row to onListItemClicked.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.settings.SettingsFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class ProductSettingsClickListener implements View.OnClickListener {
    public final ProductPostpaidFragment fragment;

    public ProductSettingsClickListener(ProductPostpaidFragment productPostpaidFragment) {
        this.fragment = productPostpaidFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProductPostpaidFragment fragment = this.fragment;
        fragment.getContentManager().showFragment(new SettingsFragment(), true);
        // Reporting happens after the new fragment is shown; a view that is not a ListItemView is
        // sent as null.
        fragment.onListItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
