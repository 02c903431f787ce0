/*
 * Groups the active media box options with a count of available media boxes that may be null.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.ServiceData

data class MediaBoxOptionsData(
    val activeOptions: List<MediaBoxOptionData>,
    val availableMediaboxes: Int?
) : ServiceData()
