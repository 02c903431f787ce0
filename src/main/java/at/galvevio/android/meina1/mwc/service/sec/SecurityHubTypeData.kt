/*
 * Pairs a nullable SecurityHubType with its list of SecurityHubProductData options as ServiceData.
 */
package at.galvevio.android.meina1.mwc.service.sec

import at.galvevio.android.meina1.mwc.core.ServiceData

data class SecurityHubTypeData(
    val type: SecurityHubType?,
    val options: List<SecurityHubProductData>
) : ServiceData()
