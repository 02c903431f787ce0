/*
 * Fixes AbstractResponseData's type argument to OneTvMyTariffData, so the response payload decodes
 * as a tariff.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class OneTvMyTariffResponseData : AbstractResponseData<OneTvMyTariffData>()
