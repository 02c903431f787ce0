/*
 * Wraps the OFFER service's single read. getMyOffers builds a GET call for OFFER-GET with the
 * query page=app, sends it through callSimple with caching turned off and returns the typed
 * response's data.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.offer.OfferResponseData
import at.galvevio.android.meina1.mwc.service.offer.OffersData

@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class OfferService : AbstractService() {
    companion object {
        const val SUB_SERVICE_ID_OFFER_GET = "OFFER-GET"
    }

    @Throws(MiddlewareException::class)
    suspend fun getMyOffers(): OffersData {
        // The call is built inline inside apply, and isCached = false is passed by name. The
        // non-null cast throws on missing or mistyped content.
        return (middlewareServiceClient.callSimple(createSimpleServiceCall(OfferService::class, SUB_SERVICE_ID_OFFER_GET).apply {
            addQueryParam("page", "app")
            httpMethod = HttpMethod.GET
            responseDataClass = OfferResponseData::class.java
        }, isCached = false).content as OfferResponseData).data
    }
}

private const val SERVICE_ID = "OFFER"
private const val DEFAULT_SERVICE_VERSION = "2.0"
