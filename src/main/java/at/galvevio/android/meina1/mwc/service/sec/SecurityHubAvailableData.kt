/*
 * Groups available bundles and options, both as the same product type, with a too-many-accounts
 * flag.
 */
package at.galvevio.android.meina1.mwc.service.sec

import at.galvevio.android.meina1.mwc.core.ServiceData

data class SecurityHubAvailableData(
    val bundles: List<SecurityHubAvailableProductData>,
    val options: List<SecurityHubAvailableProductData>,
    val tooManyAccounts: Boolean
) : ServiceData()
