/*
 * Types AbstractResponseData with SimInfoData.
 */
package at.galvevio.android.meina1.mwc.service.call

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class SimInfoResponseData : AbstractResponseData<SimInfoData>()
