/*
 * LiveData observer that shows or hides the voucher activity's progress overlay according to the
 * observed Boolean.
 */
package at.galvevio.android.meina1.ui.smile;

import androidx.lifecycle.Observer;

public final class VoucherVisibilityObserver implements Observer {

    public final SmileVoucherActivity activity;

    public VoucherVisibilityObserver(SmileVoucherActivity smileVoucherActivity) {
        this.activity = smileVoucherActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        int i = SmileVoucherActivity.NO_FLAGS;
        // true maps to View.VISIBLE (0) and false to View.GONE (8); a null value throws
        // NullPointerException on booleanValue.
        this.activity.getBinding().progressLayout.rootView.setVisibility(bool.booleanValue() ? 0 : 8);
    }
}
