package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

/**
 * Container for send tan response's data.
 *
 */
class SendTanResponseData : AbstractResponseData<SendTanData>()
