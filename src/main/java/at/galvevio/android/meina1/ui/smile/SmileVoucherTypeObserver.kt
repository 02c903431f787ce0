package at.galvevio.android.meina1.ui.smile

import androidx.lifecycle.Observer

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.model.vp.VoucherRedeemModel.Companion.VoucherType

class SmileVoucherTypeObserver(private val activity: SmileVoucherActivity) : Observer<VoucherType> {
    /**
     * Swaps main_container to the fragment for the voucher type. The when is exhaustive, so a new
     * type needs its own branch. Nothing is added to the back stack, and pop animations are off.
     */
    override fun onChanged(value: VoucherType) {
        with(activity) {
            supportFragmentManager.beginTransaction()
                .disallowAddToBackStack()
                .setCustomAnimations(R.anim.fade_in, R.anim.fade_out, 0, 0)
                .replace(
                    R.id.main_container,
                    when (value) {
                        VoucherType.CODE_ONLINE -> SmileFragment()
                        VoucherType.CODE_IMAGE -> SmileImageVoucherFragment()
                        VoucherType.CODE_PDF -> SmileVoucherRedeemedPdfFragment()
                        VoucherType.CODE_OFFLINE -> SmileVoucherDetailsFragment()
                    }
                )
                .commit()
        }
    }
}
