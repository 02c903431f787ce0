/*
 * Holds a MobileProductModel and the postpaid screen. Each click hands the product's contract list
 * to a new PartialPaymentFragment, shows it through the screen's ContentManager, then reports the
 * row.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import app.tariff.BundleUtils;
import app.partialpayment.PartialPaymentFragment;

import at.galvevio.android.meina1.providers.mobile.model.MobileProductModel;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Opens PartialPaymentFragment with this product's partial payment contracts, then reports the
 * tapped row to ProductPostpaidFragment.
 */
public final class PartialPaymentClickListener implements View.OnClickListener {
    public final MobileProductModel product;
    public final ProductPostpaidFragment screen;

    public PartialPaymentClickListener(MobileProductModel mobileProductModel, ProductPostpaidFragment productPostpaidFragment) {
        this.product = mobileProductModel;
        this.screen = productPostpaidFragment;
    }

    @Override
    public final void onClick(View view) {
        PartialPaymentFragment partialPaymentFragment = new PartialPaymentFragment();
        Pair[] pairArr = new Pair[1];
        // The contract list is read from the product on every click and stored under
        // PARTIAL_PAYMENT_CONTRACT_LIST_ARG.
        pairArr[0] = TuplesKt.to("PARTIAL_PAYMENT_CONTRACT_LIST_ARG", this.product.getPartialPaymentContractList());
        partialPaymentFragment.setArguments(BundleUtils.bundleOf(pairArr));
        // The arguments were set just before this call, so the fragment has them when shown.
        this.screen.getContentManager().showFragment(partialPaymentFragment);
        ProductPostpaidFragment productPostpaidFragment = this.screen;
        // A view that is not a ListItemView is reported as null.
        productPostpaidFragment.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
