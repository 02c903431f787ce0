/*
 * Keeps a non-null active list beside a nullable pending list, so a missing pending list is null
 * rather than empty.
 */
package at.galvevio.android.meina1.mwc.service.ott

import at.galvevio.android.meina1.mwc.core.ServiceData

data class OttMyOptionData(
    var activeOptions: List<OttOption>,
    var pendingOptions: List<OttOption>?
) : ServiceData()
