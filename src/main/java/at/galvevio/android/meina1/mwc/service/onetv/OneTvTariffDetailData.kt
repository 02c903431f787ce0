/*
 * Pairs a tariff detail title with its DetailInfo payload.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class OneTvTariffDetailData(val title: String, val detailInfo: DetailInfo) : ServiceData()
