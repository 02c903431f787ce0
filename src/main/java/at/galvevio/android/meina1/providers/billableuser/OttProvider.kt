package at.galvevio.android.meina1.providers.billableuser

/**
 * Provider for getting all the information of the ott cancellation.
 *
 */
class OttProvider {

	/**
	 * Enum for getting the correct external link
	 *
	 */
	enum class ExternalLink(val value: String) {
		/**
		 * Enum for getting the activation link from the product.
		 */
		ACTIVATION("ACTIVATION"),

		/**
		 * Enum for getting the user data link from the product.
		 */
		USERDATA("USERDATA")
	}
}
