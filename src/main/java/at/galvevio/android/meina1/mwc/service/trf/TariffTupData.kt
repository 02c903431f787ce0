/*
 * Holds TUP or CRR tariff data: extra data and mobilpoints, a promotion price and optional end
 * dates that Jackson reads and writes as "yyyy-MM-dd" strings. Two computed flags compare the
 * current time with those end dates.
 */
package at.galvevio.android.meina1.mwc.service.trf

import at.galvevio.android.meina1.mwc.core.ServiceData

import com.fasterxml.jackson.annotation.JsonFormat

import java.util.Date

import org.joda.time.DateTime

/**
 * Container for TUP/CRR data
 *
 */
data class TariffTupData (
    val type: TupType = TupType.TUP,
    val additionalData: Int = 0,
    @JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
    val additionalDataEnd: Date? = null,
    val additionalMobilpoints: Int = 0,
    val promotionPrice: Double = 0.0,
    @JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
    val promotionEnd: Date? = null,
    val cpPromotion: Boolean? = false,
    val bestseller: Boolean = false
) :
    ServiceData() {
    companion object {
        private const val DATE_PATTERN = "yyyy-MM-dd"
    }

    /**
     * True when no end date is set or now is strictly before additionalDataEnd; an equal instant
     * already counts as ended.
     */
    val isAdditionalDataActive: Boolean get() {
        return additionalDataEnd == null ||
                DateTime.now().compareTo(DateTime(additionalDataEnd)) < 0
    }

    val isPromotionActive: Boolean get() {
        return promotionEnd == null ||
                DateTime.now().compareTo(DateTime(promotionEnd)) < 0
    }
}
