/*
 * Holds one postpaid screen; each click uses it to navigate through its ContentManager and then to
 * receive the row report.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.settings.AutologinFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

/**
 * Opens AutologinFragment from ProductPostpaidFragment, then reports the tapped row to that
 * screen.
 */
public final class SettingsNavClickListener implements View.OnClickListener {
    public final ProductPostpaidFragment screen;

    public SettingsNavClickListener(ProductPostpaidFragment productPostpaidFragment) {
        this.screen = productPostpaidFragment;
    }

    @Override
    public final void onClick(View view) {
        // A new AutologinFragment is created on every click, with no arguments.
        this.screen.getContentManager().showFragment(new AutologinFragment());
        ProductPostpaidFragment productPostpaidFragment = this.screen;
        // Reporting comes after navigation; a view that is not a ListItemView is passed as null.
        productPostpaidFragment.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
