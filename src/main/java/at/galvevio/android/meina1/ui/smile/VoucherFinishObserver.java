/*
 * LiveData observer that closes the voucher activity whenever the observed value changes.
 */
package at.galvevio.android.meina1.ui.smile;

import androidx.lifecycle.Observer;

public final class VoucherFinishObserver implements Observer {

    public final SmileVoucherActivity activity;

    public VoucherFinishObserver(SmileVoucherActivity smileVoucherActivity) {
        this.activity = smileVoucherActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        int i = SmileVoucherActivity.NO_FLAGS;
        // The Boolean is cast but never read, so both true and false finish the activity.
        this.activity.finish();
    }
}
