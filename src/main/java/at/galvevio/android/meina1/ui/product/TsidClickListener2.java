package at.galvevio.android.meina1.ui.product;

import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.ui.options.XploreTvOptionsFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

import kotlin.TuplesKt;

/**
 * Opens XploreTvOptionsFragment for the screen's technicalSubscriptionId, then reports the tapped
 * row.
 */
public final class TsidClickListener2 implements View.OnClickListener {
    public final ProductXploreTvFragment screen;

    public TsidClickListener2(ProductXploreTvFragment productXploreTvFragment) {
        this.screen = productXploreTvFragment;
    }

    @Override
    public final void onClick(View view) {
        XploreTvOptionsFragment xploreTvOptionsFragment = new XploreTvOptionsFragment();
        // The id is read from the screen at click time, so the value present when tapped is
        // passed.
        xploreTvOptionsFragment.setArguments(BundleUtils.bundleOf(TuplesKt.to("TSID_ARG", this.screen.technicalSubscriptionId)));
        this.screen.getContentManager().showFragment(xploreTvOptionsFragment, true);
        ProductXploreTvFragment productXploreTvFragment = this.screen;
        // Non-ListItemView sources arrive as null.
        productXploreTvFragment.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
