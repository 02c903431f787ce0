package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.PeriodUnit

/**
 * A period.
 */
data class Period(
        /**
         * The unit to be used.
         */
        val unit: PeriodUnit,

        /**
         * The amount to be used.
         */
        val amount: Number
) : ServiceData()
