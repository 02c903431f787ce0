/*
 * Describes one tariff with its recurring charge, optional penalty fee and status flags.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData

/**
 * penaltyFee is nullable, so a missing fee stays null rather than zero.
 */
data class OneTvTariffData(
        val tariffId: String,
        val tariffName: String,
        val recurringCharge: RecurringChargeData,
        val penaltyFee: Double?,
        val current: Boolean,
        val downgrade: Boolean
) : ServiceData()
