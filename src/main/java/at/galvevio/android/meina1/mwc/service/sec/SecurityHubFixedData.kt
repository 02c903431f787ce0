/*
 * Immutable ServiceData payload in which aonAccountId and offeringId are required, while vk, ban,
 * ben and the shared AddressData may be null.
 */
package at.galvevio.android.meina1.mwc.service.sec

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.AddressData

data class SecurityHubFixedData(
    val vk: String?,
    val ban: String?,
    val ben: String?,
    val aonAccountId: String,
    val offeringId: String,
    val address: AddressData?
) : ServiceData()
