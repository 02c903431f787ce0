/*
 * Click handler on the postpaid product screen that shows a new RIOFragment, with no arguments,
 * through the screen's content manager and then passes the clicked row to onListItemClicked.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.rio.RIOFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class PostpaidRioClickListener implements View.OnClickListener {
    public final ProductPostpaidFragment fragment;

    public PostpaidRioClickListener(ProductPostpaidFragment productPostpaidFragment) {
        this.fragment = productPostpaidFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // RIOFragment is opened first, and only then is the click reported.
        ProductPostpaidFragment fragment = this.fragment;
        fragment.getContentManager().showFragment(new RIOFragment(), true);
        // A source view that is not a ListItemView arrives there as null instead of causing a
        // ClassCastException.
        fragment.onListItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
