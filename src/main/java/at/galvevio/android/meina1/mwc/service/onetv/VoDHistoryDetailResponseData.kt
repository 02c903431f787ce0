package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

/**
 * Response wrapper for [VoDHistoryDetailData]
 */
class VoDHistoryDetailResponseData : AbstractResponseData<VoDHistoryDetailData>()
