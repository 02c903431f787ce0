package at.galvevio.android.meina1.mwc.service.ott

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

/**
 * @see OttTariffOverviewData
 *
 * @constructor Create empty Ott tariff overview response data
 */
class OttTariffOverviewResponseData : AbstractResponseData<OttTariffOverviewData>()
