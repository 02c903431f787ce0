/*
 * Carries one media box option as a ServiceData subclass: option id and name are required, while
 * description, charge, both dates and MAC address may be null.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import com.fasterxml.jackson.annotation.JsonFormat
import java.util.Date

data class MediaBoxOptionData(
    val optionId: String,
    val name: String,
    val description: String?,
    val recurringCharge: RecurringChargeData?,
    @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING)
    val commitmentEnd: Date?,
    @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING)
    val terminationDate: Date?,
    val macAddress: String?
) : ServiceData()
