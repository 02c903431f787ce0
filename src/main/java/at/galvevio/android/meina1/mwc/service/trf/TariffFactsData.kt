package at.galvevio.android.meina1.mwc.service.trf

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * MyTariff-Data
 *
 */
data class TariffFactsData(val topFact: String?, val promoted: List<PromotedTariffFactData>?, val list: List<String>?) : ServiceData()
