/*
 * Holds one option already booked on the TV account, with its optional description and recurring
 * charge, a flag for whether it may be removed, and its optional commitment and termination dates.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import com.fasterxml.jackson.annotation.JsonFormat
import java.util.Date

/**
 * Jackson reads and writes both dates as day-only strings in year-month-day form, not as
 * timestamps.
 */
data class ActiveOptionsData(
    val optionId: String,
    val name: String,
    val removable: Boolean,
    val specialType: String?,
    val description: String?,
    val recurringCharge: RecurringChargeData?,
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    val commitmentEnd: Date?,
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd")
    val terminationDate: Date?,
) : ServiceData()
