/*
 * Holds the current prepaid tariff state, such as credit, data usage, expiry and product type.
 * Each field is a mutable property with a default, so a JSON payload that leaves a field out keeps
 * null or the default shown.
 */
package at.galvevio.android.meina1.mwc.service.bfree

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.CallNumberData

import com.fasterxml.jackson.annotation.JsonFormat

import java.util.Date

open class MyTariffPrepaidData : ServiceData() {
    var abo: Boolean? = null
    var campaignId: String? = null
    var creditAmount: Double? = null
    var creditAmountFormatted: String? = null
    var dataUsageFormatted: String? = null
    var dataUsageMB: Double? = null
    /**
     * Uses the day-only pattern, so the parsed value falls at midnight of that day and any time
     * part is lost.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATETIME_PATTERN_VALIDITY)
    var expiryDate: Date? = null
    var name: String? = null
    /**
     * The non-null flags start as false, and productType starts as VOICE.
     */
    var lowCreditWarning: Boolean = false
    val identificationRequired: Boolean = false
    var tariffChangeUsageBonusInfo: Boolean = false
    var notificationNumber: CallNumberData? = null
    var productType: PrepaidProductType = PrepaidProductType.VOICE
    var tariffInfo: TariffInfo? = null

    companion object {
        private const val DATETIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"
        private const val DATETIME_PATTERN_VALIDITY = "yyyy-MM-dd"
    }
}
