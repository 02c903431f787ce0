/*
 * Loads the user's offers from the injected OfferService and turns them into dashboard models, one
 * per distinct variant. Each product's offers become models carrying that product as an item, and
 * the flattened list is then merged by variantId, so that one variant lists every product it
 * applies to.
 */
package at.galvevio.android.meina1.providers.common

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.OfferService
import at.galvevio.android.meina1.mwc.service.offer.OffersData
import app.dashboard.DashboardOfferModel
import app.dashboard.ProductOffer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OffersProvider : KoinComponent {
    /**
     * Resolved through Koin on first access of value, not at construction.
     */
    private val offerService: Lazy<OfferService> =
        inject()

    @Throws(MiddlewareException::class)
    suspend fun getOffers(): List<DashboardOfferModel> {
        val processedOffers = mutableListOf<DashboardOfferModel>()
        val offerData: OffersData =
            offerService.value.getMyOffers()

        val offers =
            offerData.products.map { product ->
                product.offers
                    .map { offer ->
                        DashboardOfferModel(
                            teaserId = offer.offerId,
                            variantId = offer.variantId,
                            title = offer.headline,
                            text = offer.text ?: "",
                            imageUrl = offer.imageQuarter
                        ).apply {
                            // Adds this offer's product as an item; the merge below appends
                            // further products to the same mutable items list.
                            items.add(
                                ProductOffer(
                                    name = product.name ?: "",
                                    number = product.number ?: "",
                                    buttonUrl = offer.buttonTarget
                                )
                            )
                        }
                    }
            }

        // Offers sharing a variant are merged into a single entry
        offers.flatten().forEach { offer ->
            val existingOffer = processedOffers.find { it.variantId == offer.variantId }
            // Example: offers v1 for product P1, v2 for P1 and v1 for P2 give two entries, v1 with
            // items P1 and P2 and v2 with P1; the merged entry keeps the first offer's title, text
            // and image.
            if (existingOffer == null) processedOffers.add(offer)
            else existingOffer.items.addAll(offer.items)
        }

        return processedOffers
    }
}

/** The name other callers use. */
typealias OfferProvider = OffersProvider
