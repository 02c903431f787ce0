/*
 * Opens a new CreditFragment from the prepaid product screen by navigating through the owner's
 * content manager. It then passes the clicked view to the owner's onItemClicked, or null when the
 * view is not a ListItemView.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.credit.CreditFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class ProductCreditClickListener implements View.OnClickListener {
    public final ProductPrepaidFragment fragment;

    public ProductCreditClickListener(final ProductPrepaidFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final ProductPrepaidFragment fragment = this.fragment;
        fragment.getContentManager().navigateTo(new CreditFragment());
        fragment.onItemClicked(view instanceof ListItemView ? ((ListItemView)view) : null);
    }
}
