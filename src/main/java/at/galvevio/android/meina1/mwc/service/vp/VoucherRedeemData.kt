/*
 * Voucher redemption result with a code, QR code and URL, each nullable.
 */
package at.galvevio.android.meina1.mwc.service.vp

import at.galvevio.android.meina1.mwc.core.ServiceData

data class VoucherRedeemData(
    val code: String?,
    val qrcode: String?,
    val url: String?
) : ServiceData()
