/*
 * A recurring charge that can carry a promotion: an amount, a text, and a start and end date read
 * from date-only strings. getPromotion repackages these fields into a Promotion model, and
 * isPromotionActive checks them against the current time.
 */
package at.galvevio.android.meina1.mwc.service.common

import at.galvevio.android.meina1.providers.common.model.Promotion

import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnore

import java.math.BigDecimal
import java.util.Date

import org.joda.time.DateTime

open class RecurringChargeData : ChargeData() {
    var promotionAmount: BigDecimal? = null
    var promotionText: String? = null
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATE_PATTERN)
    var promotionStart: Date? = null
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = DATE_PATTERN)
    var promotionEnd: Date? = null


    /**
     * Returns null when no amount is set. Otherwise it copies the amount and both dates, and
     * either date may still be null.
     */
    fun getPromotion(): Promotion? {
        if (promotionAmount != null) {
            return Promotion().apply {
                this.promotionEnd = this@RecurringChargeData.promotionEnd
                this.promotionAmount = this@RecurringChargeData.promotionAmount
                this.promotionStart = this@RecurringChargeData.promotionStart
            }
        }
        return null
    }

    /**
     * Kept out of JSON. True only when start and amount are both set and now is strictly after
     * start; a missing end leaves the promotion open-ended.
     */
    @get:JsonIgnore
    val isPromotionActive: Boolean get() {
        val promoStart = this.promotionStart ?: return false

        val now = DateTime.now()
        val afterStart = now.isAfter(promoStart.time)

        val promoEnd = this.promotionEnd
        val beforeEnd = if (promoEnd != null) now.isBefore(promoEnd.time) else true

        return promotionAmount != null && afterStart && beforeEnd
    }

    companion object {
        /**
         * Both date fields use this pattern, so they carry no time of day.
         */
        private const val DATE_PATTERN = "yyyy-MM-dd"
    }
}
