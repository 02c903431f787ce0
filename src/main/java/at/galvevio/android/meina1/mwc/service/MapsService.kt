/*
 * Fetches shop data from the MAPS middleware service: the full shop list, one shop's details, and
 * one shop's opening details. The two per-shop methods append the shop ID as a path parameter to a
 * GET call, while the list call uses the two-argument createSimpleServiceCall extension. All three
 * pass false as the second argument of callSimpleWithDefaults, unlike the other services, and
 * return the data of the parsed response wrapper.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.service.maps.MapsShopDetailData
import at.galvevio.android.meina1.mwc.service.maps.MapsShopOpeningResponseData
import at.galvevio.android.meina1.mwc.service.maps.MapsShopResponseData
import at.galvevio.android.meina1.mwc.service.maps.MapsShopsData
import at.galvevio.android.meina1.mwc.service.maps.MapsShopsResponseData
import at.galvevio.android.meina1.mwc.service.maps.ShopOpeningDetailsData

private const val DEFAULT_SERVICE_VERSION = "3.0"
private const val SERVICE_ID = "MAPS"

@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class MapsService: AbstractService() {

    suspend fun getA1ShopDetails(shopId: String): MapsShopDetailData {
        val simpleServiceCall = createSimpleServiceCall(MapsService::class, SUB_SERVICE_ID_MAPS_SHOP_DTL).apply {
            httpMethod = HttpMethod.GET
            // The shop ID is passed in exactly as given; this method does no check on it, so an
            // empty ID still reaches addPathParam.
            addPathParam(shopId)
            responseDataClass = MapsShopResponseData::class.java
        }

        // The type argument for content must stay in step with the responseDataClass set above, or
        // the wrapper's data would not match MapsShopDetailData.
        middlewareServiceClient.callSimpleWithDefaults(simpleServiceCall, false).
        content<MapsShopResponseData> { response ->
            return response.data
        }
    }

    suspend fun getA1Shops(): MapsShopsData {
        // Built through createSimpleServiceCall with the response class passed directly, so no HTTP
        // method is set here, unlike the detail calls that set GET.
        val simpleServiceCall = MapsService::class.createSimpleServiceCall(SUB_SERVICE_ID_MAPS_SHOPS, MapsShopsResponseData::class.java)

        middlewareServiceClient.callSimpleWithDefaults(simpleServiceCall, false)
            .content<MapsShopsResponseData> { response ->
                return response.data
            }
    }

    suspend fun getShopOpening(shopId: String): ShopOpeningDetailsData {
        val simpleServiceCall = createSimpleServiceCall(MapsService::class, SUB_SERVICE_ID_MAPS_SHOP_OPENING_DTL).apply {
            httpMethod = HttpMethod.GET
            // Follows the same path-parameter pattern as getA1ShopDetails, but against the
            // opening-details sub-service and its own response class.
            addPathParam(shopId)
            responseDataClass = MapsShopOpeningResponseData::class.java
        }

        middlewareServiceClient.callSimpleWithDefaults(simpleServiceCall, false)
            .content<MapsShopOpeningResponseData> { response ->
                return response.data
            }
    }

    companion object {
        const val SUB_SERVICE_ID_MAPS_SHOP_DTL = "MAPS-SHOP-DTL"
        const val SUB_SERVICE_ID_MAPS_SHOP_OPENING_DTL = "MAPS-SHOP-OPENING-DTL"
        const val SUB_SERVICE_ID_MAPS_SHOPS = "MAPS-SHOPS"
    }
}
