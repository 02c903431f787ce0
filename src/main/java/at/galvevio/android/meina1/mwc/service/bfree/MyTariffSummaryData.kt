/*
 * Holds a prepaid tariff summary that pairs raw values, such as credit amount and dates, with
 * matching Formatted strings. Every field is nullable and starts as null, and productType is plain
 * text here rather than PrepaidProductType.
 */
package at.galvevio.android.meina1.mwc.service.bfree

import at.galvevio.android.meina1.mwc.core.ServiceData

import com.fasterxml.jackson.annotation.JsonFormat

import java.math.BigDecimal
import java.util.Date

class MyTariffSummaryData : ServiceData() {
    var cached: Boolean? = null
    var comfortChargeActive: Boolean? = null
    var creditAmount: BigDecimal? = null
    var creditAmountFormatted: String? = null
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATETIME_PATTERN_VALIDITY)
    var deactivateDate: String? = null
    var deactivateDateFormatted: String? = null
    /**
     * Day-only pattern, so the time of day is not kept.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATETIME_PATTERN_VALIDITY)
    var expiryDate: Date? = null
    var expiryDateFormatted: String? = null
    var name: String? = null
    var productType: String? = null
    var rechargePossible: Boolean? = null
    var roamer: Boolean? = null
    /**
     * Full timestamp with a numeric zone offset, such as +0100, after the seconds.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATETIME_PATTERN)
    var timeOfRetrieval: Date? = null
    val identificationRequired: Boolean? = null

    companion object {
        private const val DATETIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ"
        private const val DATETIME_PATTERN_VALIDITY = "yyyy-MM-dd"
    }
}
