/*
 * Response type that binds AbstractResponseData to the SecurityHubDetailsData payload.
 */
package at.galvevio.android.meina1.mwc.service.sec

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class SecurityHubDetailsResponseData : AbstractResponseData<SecurityHubDetailsData>()
