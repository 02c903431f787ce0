/*
 * Immutable pairing of a hunting-group model with a BnPmiInfoData status that may be null; as a
 * data class, both fields decide equality.
 */
package at.galvevio.android.meina1.providers.mobile.model.call

import at.galvevio.android.meina1.mwc.service.call.BnPmiInfoData
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

data class CallBusinessNetworkModel(
    val huntingGroupModel: CallHuntingGroupModel,
    val bnPmiStatus: BnPmiInfoData?
) : ServiceModel()
