package at.galvevio.android.meina1.mwc.service.trf

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * MyTariff-Data
 *
 */
data class FactLineData(val text: String) : ServiceData()
