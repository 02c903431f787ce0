/*
 * Value type pairing an integer order id with a string offer id.
 */
package at.galvevio.android.meina1.mwc.service.opt

import at.galvevio.android.meina1.mwc.core.ServiceData

data class TopSeller(
    val orderId: Int,
    val offerId: String
) : ServiceData()
