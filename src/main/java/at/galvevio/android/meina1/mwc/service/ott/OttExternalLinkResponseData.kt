/*
 * Response type whose AbstractResponseData payload is OttExternalLinkData.
 */
package at.galvevio.android.meina1.mwc.service.ott

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class OttExternalLinkResponseData : AbstractResponseData<OttExternalLinkData>()
