/*
 * Lists OTT options and flags any ongoing tariff change.
 */
package at.galvevio.android.meina1.mwc.service.ott

import at.galvevio.android.meina1.mwc.core.ServiceData

data class OttTariffOverviewData(val availableOptions: List<OttOption>) : ServiceData() {
    /**
     * Set once at construction; null flags count as false.
     */
    var hasOngoingTariffChange =
        availableOptions.firstOrNull { it.tariffChangeOngoing == true } != null
}
