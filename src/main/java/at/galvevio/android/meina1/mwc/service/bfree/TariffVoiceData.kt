/*
 * Describes one tariff voice option as ServiceData; unlike TariffInfo, its optionId is non-null
 * and it adds an insufficientCredit flag.
 */
package at.galvevio.android.meina1.mwc.service.bfree

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.Period
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import at.galvevio.android.meina1.mwc.service.trf.TariffFactsData

/**
 * Equality and copy cover all nine fields.
 */
data class TariffVoiceData(
	val optionId: String,
	val name: String,
	val recurring: Boolean,
	val insufficientCredit: Boolean,
	val period: Period?,
	val description: String?,
	val descriptionUrl: String?,
	val recurringCharge: RecurringChargeData?,
	val facts: TariffFactsData?
) : ServiceData()
