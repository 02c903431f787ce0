/*
 * Request body for a tariff change: offerId starts empty, and both flags start null.
 */
package at.galvevio.android.meina1.mwc.service.bfree

import at.galvevio.android.meina1.mwc.core.ServiceData

data class ChangePrepaidTariffRequestData (
    var offerId: String = "",
    var eecc: Boolean? = null,
    var abo: Boolean? = null
) : ServiceData() {
}
