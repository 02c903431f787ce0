package at.galvevio.android.meina1.providers.common.model.sec

import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

/**
 * Stores the successful or unsuccessful cancellation of a SecurityHub product.
 *
 * @param terminated tells if the product was successfully cancelled or not.
 * @param terminationDate contains the termination date.
 */
data class SecurityHubCancellationModel(
		val terminated: Boolean = false,
		val terminationDate: String?
) : ServiceModel()
