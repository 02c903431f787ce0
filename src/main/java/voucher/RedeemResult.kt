package voucher

import at.galvevio.android.meina1.providers.common.model.vp.VoucherRedeemModel.Companion.VoucherType

/**
 * The outcome of redeeming a voucher (VP-RDM-VOUCHER); any of the fields may be absent.
 */
data class RedeemResult(
    val code: String?,
    val qrcode: String?,
    val url: String?
) {
    /**
     * The kind of voucher this result holds, which picks the screen that shows it: a QR image, a
     * code with a link to use it online, a PDF to download, or else a code to show in a shop.
     */
    fun downloadData(): VoucherType = when {
        qrcode != null -> VoucherType.CODE_IMAGE
        code != null && url != null -> VoucherType.CODE_ONLINE
        url != null -> VoucherType.CODE_PDF
        else -> VoucherType.CODE_OFFLINE
    }
}
