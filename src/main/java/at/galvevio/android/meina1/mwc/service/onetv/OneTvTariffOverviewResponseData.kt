package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

/**
 * @see OneTvTariffOverviewData
 */
class OneTvTariffOverviewResponseData : AbstractResponseData<OneTvTariffOverviewData>()
