package voucher

/**
 * A smile voucher as shown on the voucher screens, mapped from the VP-GET-VOUCHER-DTL response.
 */
data class SmileVoucherDetails(
    val company: String,
    val image: String,
    val descriptionSaving: String,
    val title: String,
    val description: String,
    val availableCount: Int,
    val daysRemaining: Int,
    val terms: String
)
