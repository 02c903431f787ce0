/*
 * Holds one option's details as an immutable value whose four date fields Jackson reads and writes
 * as day-only strings in the companion's pattern. Only optionId, name and isPending have no
 * default. Every other field falls back to null or false when left out of the constructor.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.OptionFactsData
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import com.fasterxml.jackson.annotation.JsonFormat
import java.util.Date

/**
 * As a data class, equals, hashCode and copy() cover every constructor field, including the cached
 * flag.
 */
data class MyOptionData(
    val optionId: String,
    val name: String,
    val description: String? = null,
    val isPending: Boolean,
    val manageUrl: String? = null,
    val manageTitle: String? = null,
    val tooltip: String? = null,
    val indexed: Boolean = false,
    @JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
    val serviceStart: Date? = null,
    @JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
    val serviceEnd: Date? = null,
    val specialType: MyOptionSpecialType? = null,
    val totalCommitment: CommitmentData? = null,
    @JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
    val activeSince: Date? = null,
    @JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING)
    val boundUntil: Date? = null,
    val recurringCharge: RecurringChargeData? = null,
    val discounts: List<DiscountData>? = null,
    val facts: OptionFactsData? = null,
    val isCancelable: Boolean = false,
    val isChangeable: Boolean = false,
    val nonCancelableReason: NonCancelableReason? = null,
    val nonCancelableDisplayMessage: String? = null,
    val cached: Boolean = false,
) : ServiceData() {

    companion object {
        const val DATE_PATTERN = "yyyy-MM-dd"
    }
}
