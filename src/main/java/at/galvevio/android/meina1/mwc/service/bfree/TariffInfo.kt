/*
 * Holds one tariff's details as an immutable ServiceData value: only name and recurring are
 * required, and every other field may be null.
 */
package at.galvevio.android.meina1.mwc.service.bfree

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.Period
import at.galvevio.android.meina1.mwc.service.common.RecurringChargeData
import at.galvevio.android.meina1.mwc.service.trf.TariffFactsData

/**
 * As a data class, equality and copy cover all eight fields.
 */
data class TariffInfo(
	val tariffId: String?,
	val name: String,
	val recurring: Boolean,
	val period: Period?,
	val description: String?,
	val descriptionUrl: String?,
	val recurringCharge: RecurringChargeData?,
	val facts: TariffFactsData?,
) : ServiceData()
