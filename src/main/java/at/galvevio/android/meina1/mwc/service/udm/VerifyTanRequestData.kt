/*
 * Immutable request payload that carries the msisdn and tan values together as ServiceData.
 */
package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.ServiceData

data class VerifyTanRequestData(
        val msisdn: String,
        val tan: String) : ServiceData()
