/*
 * Click handler that ties one FixedProductModel to the fixed product screen. On each click it
 * builds the tariff screen, passes the product's tariff-change flag as an argument, shows it
 * through the screen's ContentManager and then reports the row.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.providers.mobile.model.FixedProductModel;
import at.galvevio.android.meina1.ui.core.ContentManager;
import at.galvevio.android.meina1.ui.tariff.MyTariffFixedFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Opens MyTariffFixedFragment for the product given at construction, then reports the tapped row to
 * the fixed product screen.
 */
public final class FixedTariffChangeClickListener implements View.OnClickListener {
    public final ProductFixedFragment screen;
    /**
     * This product's hasTariffChange is read when the click happens, not when the listener is
     * built.
     */
    public final FixedProductModel product;

    public FixedTariffChangeClickListener(ProductFixedFragment productFixedFragment, FixedProductModel fixedProductModel) {
        this.screen = productFixedFragment;
        this.product = fixedProductModel;
    }

    @Override
    public final void onClick(View view) {
        ContentManager contentManager = this.screen.getContentManager();
        MyTariffFixedFragment fixedTariffFragment = new MyTariffFixedFragment();
        Pair[] pairArr = new Pair[1];
        // The value stored under CAN_CHANGE_FIXED_TARIFF is read fresh on every click; for
        // example, hasTariffChange returning true gives the new fragment a bundle with that key
        // set to true.
        pairArr[0] = TuplesKt.to("CAN_CHANGE_FIXED_TARIFF", this.product.hasTariffChange());
        // The arguments are attached before showFragment, so the fragment already has them when it
        // is shown.
        fixedTariffFragment.setArguments(BundleUtils.bundleOf(pairArr));
        contentManager.showFragment(fixedTariffFragment);
        ProductFixedFragment productFixedFragment = this.screen;
        // A view that is not a ListItemView is reported as null.
        productFixedFragment.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
