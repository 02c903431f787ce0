/*
 * Binds the generic response base to MediaBoxMACData, the list of MAC addresses.
 */
package at.galvevio.android.meina1.mwc.service.onetv

import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

class MediaBoxMACResponseData : AbstractResponseData<MediaBoxMACData>()
