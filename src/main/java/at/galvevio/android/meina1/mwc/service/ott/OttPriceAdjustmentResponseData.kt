package at.galvevio.android.meina1.mwc.service.ott

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

/**
 * @see OttPriceAdjustmentData
 */
class OttPriceAdjustmentResponseData : AbstractResponseData<OttPriceAdjustmentData>()
