/*
 * Response wrapper whose payload type is AvailablePrepaidTariffData.
 */
package at.galvevio.android.meina1.mwc.service.bfree

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class AvailablePrepaidTariffResponseData : AbstractResponseData<AvailablePrepaidTariffData>() {
}
