package at.galvevio.android.meina1.mwc.service.trf

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * MyTariff-Data
 *
 */
data class PromotedTariffFactData(val title: String? = null, val lines: List<FactLineData>? = null, val type: PromotedTariffFactType = PromotedTariffFactType.DATA) : ServiceData()
