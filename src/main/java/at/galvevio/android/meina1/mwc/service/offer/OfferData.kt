/*
 * Holds one offer: its ids, headline, optional text and image reference, and its button label and
 * target.
 */
package at.galvevio.android.meina1.mwc.service.offer

import at.galvevio.android.meina1.mwc.core.ServiceData

data class OfferData(
    val offerId: String,
    val variantId: String,
    val headline: String,
    val text: String?,
    val imageQuarter: String?,
    val buttonText: String,
    val buttonTarget: String
) : ServiceData()
