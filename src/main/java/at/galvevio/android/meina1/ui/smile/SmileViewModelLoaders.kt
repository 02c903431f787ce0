/*
 * Extension functions that run the two voucher steps, loading details and redeeming, for lastInput
 * on the view model's scope. Each sets loadingState true before the provider call and false in
 * finally, so loading clears on success or failure. A MiddlewareException is logged and turned
 * into a string-resource error; other exceptions are not caught here.
 */
package at.galvevio.android.meina1.ui.smile

import androidx.lifecycle.viewModelScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import kotlinx.coroutines.launch
import logging.ErrorLogger

fun SmileVoucherViewModel.loadVoucherDetails() {
    viewModelScope.launch {
        loadingState.value = true
        try {
            voucherDetails = voucherProvider.getVoucherDetails(lastInput)
            // On success the details stay on the view model and pdfUrlState tells the activity's
            // observer to continue.
            pdfUrlState.value = true
        } catch (e: MiddlewareException) {
            ErrorLogger.log(e)
            e.printStackTrace()
            errorState.value = ErrorMessageOrRes(R.string.voucher_no_internet)
        } finally {
            loadingState.value = false
        }
    }
}

fun SmileVoucherViewModel.onRedeemClick(buttonTitle: String) {
    viewModelScope.launch {
        loadingState.value = true
        try {
            pdfDocument = voucherProvider.redeemVoucher(lastInput)
            // The redeemed document is kept on pdfDocument, and its download data is handed to
            // downloadState for the activity's observer.
            downloadState.value = pdfDocument!!.downloadData()
        } catch (e: MiddlewareException) {
            ErrorLogger.log(e)
            e.printStackTrace()
            errorState.value = ErrorMessageOrRes(R.string.voucher_error_redeem)
        } finally {
            loadingState.value = false
        }
    }
}
