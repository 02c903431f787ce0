package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

/**
 * Container for subscriber info response's data.
 *
 */
class SubscriberInfoResponseData : AbstractResponseData<SubscriberInfoData>()
