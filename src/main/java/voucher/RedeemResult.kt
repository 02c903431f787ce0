package voucher

/**
 * The outcome of redeeming a voucher (VP-RDM-VOUCHER); any of the fields may be absent.
 */
data class RedeemResult(
    val code: String?,
    val qrcode: String?,
    val url: String?
)
