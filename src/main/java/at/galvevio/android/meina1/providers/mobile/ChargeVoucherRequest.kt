/*
 * Wraps a voucher code in the ChargeVoucherRequestData payload by setting its voucherCode when the
 * object is constructed.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.mwc.service.bfree.ChargeVoucherRequestData

class ChargeVoucherRequest(voucherCode: String) : ChargeVoucherRequestData() {
    init {
        this.voucherCode = voucherCode
    }
}
