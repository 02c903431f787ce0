/*
 * Request body carrying only the abo flag, which starts as null.
 */
package at.galvevio.android.meina1.mwc.service.bfree

import at.galvevio.android.meina1.mwc.core.ServiceData

data class ChangePrepaidTariffAboRequestData (
    var abo: Boolean? = null
) : ServiceData() {
}
