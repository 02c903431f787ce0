/*
 * LiveData observer that swaps the voucher activity's main container to the redeemed voucher
 * screen whenever the observed value changes.
 */
package at.galvevio.android.meina1.ui.smile;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import at.galvevio.android.meina1.R;

public final class VoucherFragmentObserver implements Observer {

    public final SmileVoucherActivity activity;

    public VoucherFragmentObserver(SmileVoucherActivity smileVoucherActivity) {
        this.activity = smileVoucherActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The emitted Boolean is not consulted; false triggers the same replacement as true.
        Boolean bool = (Boolean) obj;
        int i = SmileVoucherActivity.NO_FLAGS;
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        // This throws NullPointerException if the fragment manager is null, before any transaction
        // starts.
        supportFragmentManager.getClass();
        // Each emission builds a new transaction on the activity's fragment manager, targeting
        // main_container with a new SmileVoucherRedeemedFragment.
        supportFragmentManager.beginTransaction()
                .replace(R.id.main_container, new SmileVoucherRedeemedFragment(), null)
                .commit();
    }
}
