/*
 * Click handler that opens a fresh ActiveOptionsFragment, with no arguments, from the postpaid
 * product screen, and then tells that screen which list row was clicked.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.options.ActiveOptionsFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class PostpaidOptionsClickListener implements View.OnClickListener {
    public final ProductPostpaidFragment fragment;

    public PostpaidOptionsClickListener(ProductPostpaidFragment productPostpaidFragment) {
        this.fragment = productPostpaidFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The new ActiveOptionsFragment is opened before the click is reported to the fragment.
        ProductPostpaidFragment fragment = this.fragment;
        fragment.getContentManager().showFragment(new ActiveOptionsFragment(), true);
        // A clicked view that is not a ListItemView reaches onListItemClicked as null.
        fragment.onListItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
