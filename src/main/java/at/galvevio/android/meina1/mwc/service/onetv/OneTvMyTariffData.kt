/*
 * Describes the current tariff as a ServiceData subclass: id, name and recurring charge are
 * required, while the remaining fields may be null.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import com.fasterxml.jackson.annotation.JsonFormat
import java.util.Date

data class OneTvMyTariffData(
    val tariffId: String,
    val tariffName: String,
    val recurringCharge: RecurringChargeData,
    @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING)
    val commitmentEnd: Date?,
    val trialInfo: TrialInfo?,
    @JsonFormat(pattern = "yyyy-MM-dd", shape = JsonFormat.Shape.STRING)
    val terminationDate: Date?,
    val tariffChangeOngoing: Boolean?,
    val skyPairingCode: String?
) : ServiceData()
