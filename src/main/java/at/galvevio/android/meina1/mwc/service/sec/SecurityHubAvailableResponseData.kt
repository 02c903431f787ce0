/*
 * Response wrapper whose type argument is the available-products data.
 */
package at.galvevio.android.meina1.mwc.service.sec

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class SecurityHubAvailableResponseData: AbstractResponseData<SecurityHubAvailableData>()
