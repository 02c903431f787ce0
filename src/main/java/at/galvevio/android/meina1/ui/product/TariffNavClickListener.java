/*
 * Holds one prepaid screen; each click uses that same reference to reach the ContentManager for
 * navigation and then to receive the row report.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.tariff.MyTariffPrepaidFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

/**
 * Opens MyTariffPrepaidFragment from the prepaid product screen, then tells that screen which row
 * was tapped.
 */
public final class TariffNavClickListener implements View.OnClickListener {
    public final ProductPrepaidFragment screen;

    public TariffNavClickListener(ProductPrepaidFragment productPrepaidFragment) {
        this.screen = productPrepaidFragment;
    }

    @Override
    public final void onClick(View view) {
        // A new MyTariffPrepaidFragment is created for every click, with no arguments attached.
        this.screen.getContentManager().showFragment(new MyTariffPrepaidFragment());
        ProductPrepaidFragment productPrepaidFragment = this.screen;
        // The report follows navigation; a view that is not a ListItemView reaches onItemClicked
        // as null.
        productPrepaidFragment.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
