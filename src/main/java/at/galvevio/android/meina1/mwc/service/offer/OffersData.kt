/*
 * Wraps the list of products, each carrying its own offers and details.
 */
package at.galvevio.android.meina1.mwc.service.offer

import at.galvevio.android.meina1.mwc.core.ServiceData

data class OffersData(
    val products: List<ProductData>
) : ServiceData()
