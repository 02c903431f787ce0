/*
 * Holds an optional internet upselling tariff, which is null when none is given.
 */
package at.galvevio.android.meina1.mwc.service.fxdprod

import at.galvevio.android.meina1.mwc.core.ServiceData

data class UpsellingTariff(
        val internet: UpsellingTariffData? = null
) : ServiceData()
