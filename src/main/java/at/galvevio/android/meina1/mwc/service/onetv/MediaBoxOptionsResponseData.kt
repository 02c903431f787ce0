/*
 * Fixes AbstractResponseData's type argument to MediaBoxOptionsData, giving the response payload a
 * concrete class.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class MediaBoxOptionsResponseData : AbstractResponseData<MediaBoxOptionsData>()
