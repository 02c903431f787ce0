/*
 * Service payload of mobile subscription flags, all false by default, plus an optional MarketType.
 */
package at.galvevio.android.meina1.mwc.service.ctr.subscriptions

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.core.service.customerInfo.mobile.MarketType

data class MobileDetails(
    val hasXtraCard: Boolean = false,
    val hasMaxXtraCards: Boolean = false,
    val memberAccount: Boolean = false,
    val business2go: Boolean = false,
    val marketType: MarketType? = null,
    val netcube: Boolean = false,
    val greenSim: Boolean = false
) : ServiceData()
