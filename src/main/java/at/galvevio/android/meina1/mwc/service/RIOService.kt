/*
 * Reads three kinds of RIO data from the middleware: the country list, the info for one network,
 * and the Like@Home result. Every method follows the same order. It creates a call for a
 * sub-service id, sets the response class, sends the call through the inherited client and unwraps
 * the data field. Only getRoamingInfo sets an HTTP method and query parameters. The other two use
 * whatever the call defaults to.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.request.EmptyRequestData
import at.galvevio.android.meina1.mwc.service.rio.RIOCountriesData
import at.galvevio.android.meina1.mwc.service.rio.RIOCountriesResponseData
import at.galvevio.android.meina1.mwc.service.rio.RIOInfoData
import at.galvevio.android.meina1.mwc.service.rio.RIOInfoResponseData
import at.galvevio.android.meina1.mwc.service.rio.RIOLikeHomeData
import at.galvevio.android.meina1.mwc.service.rio.RIOLikeHomeResponseData

/**
 * The annotations on RIOService read these values.
 */
private const val DEFAULT_SERVICE_VERSION: String = "1.0"
private const val SERVICE_ID: String = "RIO"

/**
 * A MWC service to access RIO services
 */
@ServiceId(SERVICE_ID)
@ServiceVersion(DEFAULT_SERVICE_VERSION)
class RIOService : AbstractService() {

    /**
     * Get the RIO countries
     */
    suspend fun getCountries(): RIOCountriesData {
        // The class literal and the sub-service id together pick the endpoint this call is built
        // for.
        val serviceCall = createSimpleServiceCall(
            RIOService::class,
            SUB_SERVICE_ID_RIO_COUNTRIES)
        serviceCall.setResponseDataClass(RIOCountriesResponseData::class.java)
        val client = middlewareServiceClient
        val response = client.callSimple(serviceCall)
        // The cast type has to be the class passed to setResponseDataClass, or it throws at
        // runtime.
        return (response.content as RIOCountriesResponseData).data
    }

    /**
     * Get the RIO Info
     */
    suspend fun getRoamingInfo(mcc: String, mnc: String): RIOInfoData {
        val serviceCall = createSimpleServiceCall(
            RIOService::class,
            SUB_SERVICE_ID_RIO_QUERY_BATCH)
        // GET is set explicitly so that the network codes below travel as query parameters and not
        // as a request body.
        serviceCall.setHttpMethod(HttpMethod.GET)
        // The values are added exactly as given, with no check for empty strings.
        serviceCall.addQueryParam("mcc", mcc)
        serviceCall.addQueryParam("mnc", mnc)
        serviceCall.setResponseDataClass(RIOInfoResponseData::class.java)
        val client = middlewareServiceClient
        val response = client.callSimple(serviceCall)
        return (response.content as RIOInfoResponseData).data
    }

    /**
     * Call the RIO Like@Home service
     */
    suspend fun likeHome(): RIOLikeHomeData {
        val serviceCall = createSimpleServiceCall(
            RIOService::class,
            SUB_SERVICE_ID_RIO_LIKE_HOME)
        // No request data or headers are added, so the result depends only on the sub-service id
        // and what the client sends by default.
        serviceCall.setResponseDataClass(RIOLikeHomeResponseData::class.java)
        val client = middlewareServiceClient
        val response = client.callSimple(serviceCall)
        return (response.content as RIOLikeHomeResponseData).data
    }

    /**
     * These ids must stay in step with the sub-service names the middleware expects; each method
     * uses exactly one of them.
     */
    companion object {
        /** RIO countries service */
        const val SUB_SERVICE_ID_RIO_COUNTRIES = "RIO-COUNTRIES"
        /** RIO query batch service */
        const val SUB_SERVICE_ID_RIO_QUERY_BATCH = "RIO-QUERY-BATCH"
        /** RIO like@home service */
        const val SUB_SERVICE_ID_RIO_LIKE_HOME = "RIO-LIKE-HOME"
    }
}
