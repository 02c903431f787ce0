/*
 * Describes one available postpaid option: its identifiers and name, optional facts, commitment
 * period and charges, and the options listed as dropped with it.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.OptionFactsData
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData

import com.fasterxml.jackson.annotation.JsonFormat

import java.util.Date

/**
 * Only offerId, optionId, name and droppedOptions have no default, so every construction must
 * supply them; commitmentStart and commitmentEnd are written and read as strings in DATE_PATTERN.
 */
data class AvailableOptionPostpaidData(
        val offerId: String,
        val optionId: String,
        val name: String,
        val description: String? = null,
        val facts: OptionFactsData? = null,
        val specialType: MyOptionSpecialType? = null,
        val totalCommitment: CommitmentData? = null,
        @JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
        val commitmentStart: Date? = null,
        @JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
        val commitmentEnd: Date? = null,
        val droppedOptions: List<DroppedOptionData>,
        val oneTimeCharge: RecurringChargeData? = null,
        val recurringCharge: RecurringChargeData? = null
) : ServiceData() {

    companion object {
        /**
         * Day-only pattern with no time or zone part, shared by both commitment date annotations.
         */
        const val DATE_PATTERN = "yyyy-MM-dd"
    }

}
