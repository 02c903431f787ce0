package at.galvevio.android.meina1.providers.common.model.sec

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

/**
 * The class used as model for all products details

 * @property details List of security hub products with the technical information
 */
data class SecurityHubDetailsModel(
		val details: List<SecurityHubDetailModel>
) : ServiceModel()
