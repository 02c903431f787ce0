/*
 * Loads the dashboard offers and wraps up to five of them in one offers item. Returns null when
 * there are no offers or the call throws MiddlewareException.
 */
package at.galvevio.android.meina1.ui.benefits

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import app.dashboard.DashboardOfferModel
import app.dashboard.DashboardOffersModel

class OffersItemLoader(private val screen: MyBenefitsProvider) {

    suspend fun load(): OffersItem? {
        return try {
            val docomoOffers = mutableListOf<DashboardOfferModel>()
            var counter = 0
            // Keeps at most the first five offers
            for (offer in screen.offersProvider().value.getOffers()) {
                // The counter is 0 to 4 for the first five offers. The sixth sees 5 and is
                // skipped, as is every offer after it.
                if (counter++ > 4) continue
                docomoOffers += offer
            }

            if (docomoOffers.isEmpty()) {
                null
            } else {
                OffersItem(DashboardOffersModel(docomoOffers))
            }
        } catch (ex: MiddlewareException) {
            null
        }
    }

}
