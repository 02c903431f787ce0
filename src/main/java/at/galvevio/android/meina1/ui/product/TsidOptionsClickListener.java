/*
 * Holds a tsid string and the fixed screen. Each click builds the active options fragment with
 * that tsid as its only argument, shows it, and then reports the row.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.options.ActiveOptionsXploreTvFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

import kotlin.TuplesKt;

/**
 * Opens ActiveOptionsXploreTvFragment for the tsid fixed at construction, then reports the tapped row to
 * the fixed product screen.
 */
public final class TsidOptionsClickListener implements View.OnClickListener {
    /**
     * This value is set once in the constructor and passed unchanged on every click.
     */
    public final String tsid;
    public final ProductFixedFragment screen;

    public TsidOptionsClickListener(ProductFixedFragment productFixedFragment, String tsid) {
        this.tsid = tsid;
        this.screen = productFixedFragment;
    }

    @Override
    public final void onClick(View view) {
        ActiveOptionsXploreTvFragment xploreTvOptionsFragment = new ActiveOptionsXploreTvFragment();
        // The tsid is stored under TSID_ARG; the arguments are set before showFragment, so the new
        // fragment has them when shown.
        xploreTvOptionsFragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("TSID_ARG", this.tsid)));
        this.screen.getContentManager().showFragment(xploreTvOptionsFragment);
        ProductFixedFragment productFixedFragment = this.screen;
        // A view that is not a ListItemView is reported as null.
        productFixedFragment.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
