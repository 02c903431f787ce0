/*
 * Click handler that opens one of two cyber protection screens, chosen by a flag fixed when the
 * listener is built, and then reports the clicked row to the product fragment.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class ProductConditionalClickListener implements View.OnClickListener {
    /**
     * This value is captured once at construction, so the listener does not see any later change
     * in subscription state.
     */
    public final boolean hasSubscription;
    public final ProductFragment fragment;

    public ProductConditionalClickListener(boolean hasSubscription, ProductFragment productFragment) {
        this.hasSubscription = hasSubscription;
        this.fragment = productFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProductFragment fragment = this.fragment;
        if (hasSubscription) {
            // Uses addFragment rather than the showFragment call that the other row handlers here
            // use.
            fragment.getContentManager().addFragment(new MyCyberProtectionFragment());
        } else {
            fragment.getContentManager().addFragment(new BuyCyberProtectionFragment());
        }
        fragment.onListItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
