/*
 * Holds one billing cycle's start and end as Joda local date-times, with no time zone.
 */
package at.galvevio.android.meina1.mwc.service.cci

import at.galvevio.android.meina1.mwc.core.ServiceData

import org.joda.time.LocalDateTime

data class CciBillingCycleData(
        val billingCycleStartDate: LocalDateTime,
        val billingCycleEndDate: LocalDateTime
) : ServiceData()
