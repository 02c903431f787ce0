/*
 * Holds the list of voice tariffs on offer, which may be absent.
 */
package at.galvevio.android.meina1.mwc.service.bfree

import at.galvevio.android.meina1.mwc.core.ServiceData

data class AvailablePrepaidTariffData(
    val voice: List<TariffVoiceData>?
) : ServiceData() {
}
