package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.ServiceData

/**
 * Container for send tan request's data.
 *
 */
data class SendTanRequestData(
    val msisdn: String,
    val allowForeign: Boolean = true
) : ServiceData()
