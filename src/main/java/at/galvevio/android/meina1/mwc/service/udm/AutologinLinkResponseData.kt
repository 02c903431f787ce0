/*
 * Response typed to carry AutologinLinkData, the logged-in link, as its payload.
 */
package at.galvevio.android.meina1.mwc.service.udm

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class AutologinLinkResponseData : AbstractResponseData<AutologinLinkData>()
