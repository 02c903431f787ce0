package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

/**
 * @see OneTvOptionsData
 */
class OneTvOptionsResponseData : AbstractResponseData<OneTvOptionsData>()
