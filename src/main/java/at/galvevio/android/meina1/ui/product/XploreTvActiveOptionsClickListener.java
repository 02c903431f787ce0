/*
 * Click handler for ProductXploreTvFragment. On each click it opens the active options fragment
 * for the screen's current subscription id and then reports the tapped row.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.options.ActiveOptionsXploreTvFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

import kotlin.TuplesKt;

/**
 * Opens ActiveOptionsXploreTvFragment for the screen's technicalSubscriptionId, then reports the tapped
 * row.
 */
public final class XploreTvActiveOptionsClickListener implements View.OnClickListener {
    public final ProductXploreTvFragment screen;

    public XploreTvActiveOptionsClickListener(ProductXploreTvFragment productXploreTvFragment) {
        this.screen = productXploreTvFragment;
    }

    @Override
    public final void onClick(View view) {
        ActiveOptionsXploreTvFragment xploreTvOptionsFragment = new ActiveOptionsXploreTvFragment();
        // technicalSubscriptionId is read from the screen when the click happens, unlike
        // TsidOptionsClickListener, which fixes its tsid at construction.
        xploreTvOptionsFragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("TSID_ARG", this.screen.technicalSubscriptionId)));
        // The arguments are attached before showFragment, so the fragment receives them when
        // shown.
        this.screen.getContentManager().showFragment(xploreTvOptionsFragment);
        ProductXploreTvFragment productXploreTvFragment = this.screen;
        // A view that is not a ListItemView is reported as null.
        productXploreTvFragment.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
