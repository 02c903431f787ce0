/*
 * Sends the value passed to fetch as a hunting-group status: when fragment.moinMode is true it
 * pairs it with the model's ISDN, otherwise only the flag goes to the service.
 */
package at.galvevio.android.meina1.ui.busnetwork

import at.galvevio.android.meina1.providers.mobile.model.call.HuntGroupModel

class HuntGroupUpdater(val fragment: BusinessNetworkFragment, val model: HuntGroupModel) :
    RequestFlagService {
    override suspend fun fetch(value: Boolean) {
        val enabled = value
        if (fragment.moinMode) {
            fragment.getService().setHuntingGroupStatus(
                HuntGroupModel(model.huntGroupIsdn, enabled)
            )
        } else {
            fragment.getService().setHuntingGroupStatus(enabled)
        }
    }
}
