package at.galvevio.android.meina1.mwc.service.tnt

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * TrackAndTrace-Data
 *
 */
class TrackAndTraceOpenCasesData(val orderOrCases: List<OrderOrCases>?) : ServiceData()
