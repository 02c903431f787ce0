/*
 * Response type that binds AbstractResponseData to SecurityHubData, the list-of-products payload.
 */
package at.galvevio.android.meina1.mwc.service.sec

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class SecurityHubResponseData : AbstractResponseData<SecurityHubData>()
