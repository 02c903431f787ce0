/*
 * Service payload for a fixed-line subscription: the offering id defaults to empty, and the
 * account id and address are optional.
 */
package at.galvevio.android.meina1.mwc.service.ctr.subscriptions

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.service.common.AddressData

data class FixedDetails(val offeringId: String = "",
                        val aonAccountId: String? = null,
                        val type: FixedDetailsType,
                        val address: AddressData? = null) : ServiceData()
