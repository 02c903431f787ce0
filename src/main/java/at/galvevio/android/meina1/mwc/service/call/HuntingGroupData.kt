package at.galvevio.android.meina1.mwc.service.call

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.providers.mobile.model.call.HuntGroupModel

/**
 * The hunting group (CALLHLR),
 *
 * @property [huntMemberStates] The state of each member.
 */
data class HuntingGroupData(
    val huntMemberStates: List<HuntGroupModel> = listOf()
) : ServiceData()
