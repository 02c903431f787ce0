/*
 * Holds active options as a non-null list and pending options as a list that may be null.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class OneTvOptionsData(
    val activeOptions: List<ActiveOptionsData>,
    val pendingOptions: List<PendingOptionsData>?
) : ServiceData()
