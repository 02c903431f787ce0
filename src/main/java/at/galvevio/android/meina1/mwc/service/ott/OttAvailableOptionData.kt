/*
 * Data class wrapping the list of available OttOption entries.
 */
package at.galvevio.android.meina1.mwc.service.ott

import at.galvevio.android.meina1.mwc.core.ServiceData

data class OttAvailableOptionData(
    var availableOptions: List<OttOption>
) : ServiceData()
