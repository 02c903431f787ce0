package at.galvevio.android.meina1.mwc.service.tnt

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

/**
 * TrackAndTrace ResponseData
 *
 */
class TrackAndTraceOpenCasesResponseData : AbstractResponseData<TrackAndTraceOpenCasesData>()
