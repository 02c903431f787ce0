/*
 * Describes an OTT product for a billable user; every other field is optional and defaults to
 * null.
 */
package at.galvevio.android.meina1.mwc.service.ott

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData

import com.fasterxml.jackson.annotation.JsonFormat

import org.joda.time.DateTime

/**
 * OTT Product
 */
data class OttProductData(
    val billableUser: String,
    val partyEmailAddress: String? = null,
    val emailAddress: String? = null,
    val recurringCharge: RecurringChargeData? = null,
    @JsonFormat(
        pattern = DATE_PATTERN,
        shape = JsonFormat.Shape.STRING
    ) val commitmentEnd: DateTime? = null,
    val needsActivation: Boolean? = null,
    val facts: List<OttProductFacts>? = null
) : ServiceData() {
    companion object {
        /**
         * Must be a const to be usable in the JsonFormat annotation; commitmentEnd is serialized
         * as year-month-day only.
         */
        const val DATE_PATTERN = "yyyy-MM-dd"
    }
}
