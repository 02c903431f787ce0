/*
 * Describes one option that can still be booked, with an optional description, recurring charge
 * and commitment period.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData

/**
 * Unlike ActiveOptionsData, it has no removable flag and no dates.
 */
data class AvailableOptionData(
    val optionId: String,
    val name: String,
    val specialType: String?,
    val description: String?,
    val recurringCharge: RecurringChargeData?,
    val commitmentPeriod: String?,
) : ServiceData()
