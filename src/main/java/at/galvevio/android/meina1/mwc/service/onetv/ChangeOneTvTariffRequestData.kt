/*
 * Carries only the tariff id, the single field sent when changing the TV tariff.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class ChangeOneTvTariffRequestData(
    val tariffId: String,
) : ServiceData()
