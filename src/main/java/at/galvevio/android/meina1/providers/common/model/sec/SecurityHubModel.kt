package at.galvevio.android.meina1.providers.common.model.sec

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

/**
 * The class used both as model for security hub, is a list of products,
 * where the bundles are divided from the options.

 * @property products List of security hub products bundled or not, divided
 * between active and not.
 */
data class SecurityHubModel(
		val products: List<SecurityHubProductModel>
) : ServiceModel()
