package at.galvevio.android.meina1.providers.common.model.sec

import at.galvevio.android.meina1.mwc.service.sec.SecurityHubAvailableProductData
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

/**
 * Stores the data of available products.
 *
 * @param bundles all available bundles.
 * @param options all available options.
 * @param tooManyAccounts tells if no additional account can be used.
 */
data class SecurityHubAvailableModel(
		val bundles: List<SecurityHubAvailableProductData>,
		val options: List<SecurityHubAvailableProductData>,
		val tooManyAccounts : Boolean = false
) : ServiceModel()
