/*
 * Groups tariffs with detail entries; tariffChangeOngoing is nullable, so it may be unknown.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class OneTvTariffOverviewData(
        val tariffs: List<OneTvTariffData>,
        val details: List<OneTvTariffDetailData>,
        val tariffChangeOngoing: Boolean?
) : ServiceData()
