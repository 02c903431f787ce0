package at.galvevio.android.meina1.mwc.service.ott

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData

import org.joda.time.DateTime

/**
 * Data class for a single OTT option
 *
 * @property commitmentEnd The date when committed time ends
 */
data class OttOption(
    var optionId: String,
    var name: String,
    var removable: Boolean?,
    var facts: List<String>?,
    var recurringCharge: RecurringChargeData?,
    var commitmentEnd: DateTime?,
    var commitmentPeriod: String?,
    var terminationDate: DateTime?,
    var currentTariff: Boolean?,
    var tariffChangeOngoing: Boolean?
):ServiceData()
