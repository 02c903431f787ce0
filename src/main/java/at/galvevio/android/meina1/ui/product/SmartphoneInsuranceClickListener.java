/*
 * Holds a MobileProductModel and the postpaid screen. Each click copies the product's insurance
 * detail model into a new MySmartPhoneInsuranceFragment's arguments, shows that fragment, then
 * reports the tapped row.
 */
package at.galvevio.android.meina1.ui.product;

import android.view.View;

import app.tariff.BundleUtils;

import at.galvevio.android.meina1.providers.mobile.model.MobileProductModel;
import at.galvevio.android.meina1.ui.smartphoneInsurance.MySmartPhoneInsuranceFragment;
import at.galvevio.android.meina1.ui.widget.list.ListItemView;

import kotlin.Pair;
import kotlin.TuplesKt;

/**
 * Opens MySmartPhoneInsuranceFragment with this product's insurance detail model, then reports the
 * tapped row to ProductPostpaidFragment.
 */
public final class SmartphoneInsuranceClickListener implements View.OnClickListener {
    /**
     * The detail model is taken from this product when the click happens, so later changes to the
     * product are seen.
     */
    public final MobileProductModel product;
    public final ProductPostpaidFragment screen;

    public SmartphoneInsuranceClickListener(MobileProductModel mobileProductModel, ProductPostpaidFragment productPostpaidFragment) {
        this.product = mobileProductModel;
        this.screen = productPostpaidFragment;
    }

    @Override
    public final void onClick(View view) {
        MySmartPhoneInsuranceFragment mySmartPhoneInsuranceFragment = new MySmartPhoneInsuranceFragment();
        Pair[] pairArr = new Pair[1];
        // The detail model is stored under MY_SMARTPHONE_INSURANCE_ARG, the only entry in the
        // bundle.
        pairArr[0] = TuplesKt.to("MY_SMARTPHONE_INSURANCE_ARG", this.product.getSmartPhoneInsuranceMyDetailModel());
        // Arguments are set before showFragment, so the fragment has them when shown.
        mySmartPhoneInsuranceFragment.setArguments(BundleUtils.bundleOf(pairArr));
        this.screen.getContentManager().showFragment(mySmartPhoneInsuranceFragment);
        ProductPostpaidFragment productPostpaidFragment = this.screen;
        // A view that is not a ListItemView is reported as null.
        productPostpaidFragment.onItemClicked(view instanceof ListItemView ? (ListItemView) view : null);
    }
}
