/*
 * Wraps a list of SecurityHubProductData as one ServiceData payload, used by
 * SecurityHubResponseData.
 */
package at.galvevio.android.meina1.mwc.service.sec

import at.galvevio.android.meina1.mwc.core.ServiceData

data class SecurityHubData(
    val hub: List<SecurityHubProductData>
) : ServiceData()
