/*
 * Loads hunting-group members and BnPmi status concurrently and combines them into one
 * business-network model.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.providers.mobile.model.call.CallBusinessNetworkModel
import at.galvevio.android.meina1.providers.mobile.model.call.CallHuntingGroupModel
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Both helpers turn middleware failures into an empty list or null, so neither await throws for
 * them.
 */
internal suspend fun CallProvider.getBusinessNetworkInfo(isMoin: Boolean?) = coroutineScope {
    val huntGroupJob = async { huntGroupModel(isMoin) }
    val bnPmiJob = async { bnPmiModel() }
    return@coroutineScope CallBusinessNetworkModel(
        CallHuntingGroupModel(huntGroupJob.await().huntMemberStates),
        bnPmiJob.await()
    )
}
