package at.galvevio.android.meina1.providers.mobile.model.call

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

/**
 * The hunting group of a business network: one state per member number.
 */
data class CallHuntingGroupModel(
    val huntMemberStates: List<HuntGroupModel>
) : ServiceModel()
