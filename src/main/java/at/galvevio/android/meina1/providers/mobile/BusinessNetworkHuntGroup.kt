/*
 * Builds hunting-group data for a CallProvider, reading from callHlrService when isMoin is true
 * and from callService otherwise.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.call.HuntingGroupData
import at.galvevio.android.meina1.providers.mobile.model.call.HuntGroupModel

internal suspend fun CallProvider.huntGroupModel(isMoin: Boolean?): HuntingGroupData {
    try {
        // A null isMoin is treated the same as false and takes the callService branch.
        if (isMoin == true) {
            return callHlrService.getHuntingGroupStatus()
        } else {
            // The call service only reports a single on/off state, wrapped here as one member entry.
            val huntingGroupStatus = callService.getHuntingGroupStatus()
            return HuntingGroupData(listOf(HuntGroupModel(null, huntingGroupStatus)))
        }
    } catch (ex: MiddlewareException) {
        // A middleware failure from either service yields an empty member list rather than an
        // error.
        return HuntingGroupData(listOf())
    }
}
