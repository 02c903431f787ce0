/*
 * Holds the portrait and landscape image URLs of an offer; either may be null.
 */
package at.galvevio.android.meina1.mwc.service.offer

import at.galvevio.android.meina1.mwc.core.ServiceData

data class OfferImageData(
        val portraitUrl: String?,
        val landscapeUrl: String?
) : ServiceData()
