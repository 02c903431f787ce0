/*
 * Click handler for ProductXploreTvFragment that opens a new OneTvTariffFragment and then reports
 * the tapped row to the screen.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import at.galvevio.android.meina1.ui.tariff.OneTvTariffFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

public final class TariffInfoClickListener implements View.OnClickListener {
    public final ProductXploreTvFragment screen;

    public TariffInfoClickListener(ProductXploreTvFragment productXploreTvFragment) {
        this.screen = productXploreTvFragment;
    }

    @Override
    public final void onClick(View view) {
        // The fragment is created with no arguments on every click.
        this.screen.getContentManager().showFragment(new OneTvTariffFragment());
        ProductXploreTvFragment productXploreTvFragment = this.screen;
        // This runs after navigation; a view that is not a ListItemView is reported as null.
        productXploreTvFragment.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
