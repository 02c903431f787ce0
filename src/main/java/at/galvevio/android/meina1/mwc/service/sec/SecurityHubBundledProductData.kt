/*
 * Immutable ServiceData payload for one bundled product, where only type and icon may be null.
 */
package at.galvevio.android.meina1.mwc.service.sec

import at.galvevio.android.meina1.mwc.core.ServiceData

data class SecurityHubBundledProductData(
    val name: String,
    val id: String,
    val type: SecurityHubType?,
    val icon: String?
) : ServiceData()
