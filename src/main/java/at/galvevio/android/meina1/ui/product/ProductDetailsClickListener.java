/*
 * Click handler on the cyber protection purchase screen that opens a new DetailsFragment with no
 * arguments and then passes the clicked row to that screen.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.details.DetailsFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class ProductDetailsClickListener implements View.OnClickListener {
    public final BuyCyberProtectionFragment fragment;

    public ProductDetailsClickListener(BuyCyberProtectionFragment buyCyberProtectionFragment) {
        this.fragment = buyCyberProtectionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BuyCyberProtectionFragment fragment = this.fragment;
        fragment.getContentManager().showFragment(new DetailsFragment(), true);
        // The hook on this screen is onItemClicked, not onListItemClicked; a view that is not a
        // ListItemView arrives as null.
        fragment.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
