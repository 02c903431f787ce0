/*
 * Click handler on the postpaid product screen that shows a new RbtSettingsFragment, with no
 * arguments, through the content manager and then reports the clicked row.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.settings.RbtSettingsFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class ProductRbtSettingsClickListener implements View.OnClickListener {
    public final ProductPostpaidFragment fragment;

    public ProductRbtSettingsClickListener(ProductPostpaidFragment productPostpaidFragment) {
        this.fragment = productPostpaidFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // RbtSettingsFragment is opened before the click is passed to onListItemClicked.
        ProductPostpaidFragment fragment = this.fragment;
        fragment.getContentManager().showFragment(new RbtSettingsFragment(), true);
        // A clicked view that is not a ListItemView is reported as null instead of being cast.
        fragment.onListItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
