/*
 * Binds AbstractResponseData to OttTermiData as its generic type argument.
 */
package at.galvevio.android.meina1.mwc.service.ott

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class OttTermiResponseData : AbstractResponseData<OttTermiData>()
