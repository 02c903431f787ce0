/*
 * Holds the voucher screens' state in one ViewModel, so fragments that get the same instance see
 * the same data. It has LiveData fields for loading, error, PDF, download, share, redeem and
 * dismiss state, plus plain fields for the chosen voucher, the last input and a redeem result. It
 * keeps the provider and analytics helper given at construction.
 */
package at.galvevio.android.meina1.ui.smile

import analytics2.AnalyticsHelper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import at.galvevio.android.meina1.providers.common.VoucherPortalProvider
import at.galvevio.android.meina1.providers.common.model.vp.VoucherRedeemModel.Companion.VoucherType
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import voucher.RedeemResult
import voucher.SmileVoucherDetails

class SmileViewModel(
    val voucherProvider: VoucherPortalProvider,
    val analytics: AnalyticsHelper
) : ViewModel() {
    val loadingState = MutableLiveData<Boolean>()
    val errorState = MutableLiveData<ErrorMessageOrRes>()
    val pdfUrlState = MutableLiveData<Boolean>()
    val downloadState = MutableLiveData<VoucherType>()
    val shareState = MutableLiveData<String>()
    val redeemState = MutableLiveData<Int>()
    val dismissState = MutableLiveData<Boolean>()

    /**
     * SmileVoucherRedeemedFragment fills its views from this. While it is null, that fragment
     * leaves them empty.
     */
    var voucherDetails: SmileVoucherDetails? = null
    /**
     * Starts as an empty string rather than null.
     */
    var lastInput = ""
    var pdfDocument: RedeemResult? = null

    /**
     * Called at the end of SmileVoucherRedeemedFragment.onActivityCreated. It has no effect.
     */
    fun trackPageView() {
        // Nothing is tracked for this page.
    }
}

/** The name fc callers use. */
typealias SmileVoucherViewModel = SmileViewModel
