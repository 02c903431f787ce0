/*
 * Shows a new RIOFragment from the prepaid product screen using showFragment with true rather than
 * navigateTo. It then hands the clicked view, or null if it is not a ListItemView, to
 * onItemClicked.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.rio.RIOFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class ProductRioClickListener implements View.OnClickListener {
    public final ProductPrepaidFragment fragment;

    public ProductRioClickListener(final ProductPrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final ProductPrepaidFragment fragment = this.fragment;
        fragment.getContentManager().showFragment(new RIOFragment(), true);
        fragment.onItemClicked(view instanceof ListItemView ? ((ListItemView)view) : null);
    }
}
