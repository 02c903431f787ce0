/*
 * Click handler for ProductFixedFragment that opens a new ProductFixedMediaboxFragment and then
 * reports the tapped row to the fixed screen.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class OptionsNavClickListener implements View.OnClickListener {
    public final ProductFixedFragment screen;

    public OptionsNavClickListener(ProductFixedFragment productFixedFragment) {
        this.screen = productFixedFragment;
    }

    @Override
    public final void onClick(View view) {
        this.screen.getContentManager().showFragment(new ProductFixedMediaboxFragment());
        ProductFixedFragment productFixedFragment = this.screen;
        // This runs after showFragment; a view that is not a ListItemView is reported as null.
        productFixedFragment.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
