package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.providers.mobile.model.call.CallBusinessNetworkModel
import at.galvevio.android.meina1.providers.mobile.getBusinessNetworkInfo as loadBusinessNetwork

/** The business network's features of a line: its hunting group members and BN-PMI flags. */
typealias HlrFeatureData = CallBusinessNetworkModel

typealias HlrBusinessNetworkData = CallBusinessNetworkModel

/**
 * Loads the business network of the current line for CallProvider.getBusinessNetworkInfo: the
 * hunting group (MoIN or CCX lookup) and the BN-PMI flags.
 */
class BusinessNetworkInfoFactory(private val provider: CallProvider) {
    suspend fun get(isMoin: Boolean): HlrFeatureData = provider.loadBusinessNetwork(isMoin)
}
