/*
 * Sends the constructor's enabled flag through the fragment's service as the third
 * SetBnPmiRequestData field, leaving the first two null.
 */
package at.galvevio.android.meina1.ui.busnetwork

import at.galvevio.android.meina1.mwc.service.call.SetBnPmiRequestData

class BnPmiMobileToFixedFlagUpdater(val fragment: BusinessNetworkFragment, val enabled: Boolean) :
    RequestFlagService {

    override suspend fun fetch(value: Boolean){
        fragment.getService().setBnPmiMode(
            SetBnPmiRequestData(null, null, enabled)
        )
    }

}
