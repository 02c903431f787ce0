/*
 * Fetches security hub data from the middleware: the products on offer, the subscriber's own hub,
 * and the details of one hub product. Each method builds a GET call for one sub-service id through
 * the KClass form of createSimpleServiceCall and sets the class its response content is read as.
 * It then sends the call through middlewareServiceClient and unwraps content.data. The class
 * annotations give the service id and the version any sub-service falls back to.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.response.ServiceResponse
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubAvailableData
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubAvailableResponseData
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubData
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubDetailsData
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubDetailsResponseData
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubResponseData
import subscriber.Subscriber

/**
 * ServiceId and ServiceVersion are read at runtime by getServiceId and getDefaultServiceVersion;
 * 1.0 is used for a sub-service whose constant carries no ServiceVersion of its own.
 */
@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
@ServiceId("SEC")
@ServiceVersion("1.0")
class SecurityService constructor() : AbstractService() {

    @Throws(MiddlewareException::class)
    suspend fun getAvailableSecurityHubProducts(): SecurityHubAvailableData {
        // None of the companion constants carries ServiceVersion, so only the class annotation can
        // supply the version of this call.
        val serviceCall = SecurityService::class.createSimpleServiceCall(SUB_SERVICE_ID_SEC_AVL_HUB)
        serviceCall.httpMethod = HttpMethod.GET
        serviceCall.responseDataClass = SecurityHubAvailableResponseData::class.java
        @Suppress("DEPRECATION")
        return (middlewareServiceClient.callSimpleWithDefaults(serviceCall, optionalSubscriber = true) as ServiceResponse<SecurityHubAvailableResponseData>).content!!.data!!
    }

    /**
     * Unlike the other two methods, this one passes optionalSubscriber = false; the caller's
     * subscriber is forwarded and defaults to null.
     */
    @Throws(MiddlewareException::class)
    suspend fun getSecurityHub(subscriber: Subscriber? = null): SecurityHubData {
        val serviceCall = SecurityService::class.createSimpleServiceCall(SUB_SERVICE_ID_SEC_MYO_HUB)
        serviceCall.httpMethod = HttpMethod.GET
        serviceCall.responseDataClass = SecurityHubResponseData::class.java
        @Suppress("DEPRECATION")
        return (middlewareServiceClient.callSimpleWithDefaults(serviceCall, optionalSubscriber = false, subscriber = subscriber) as ServiceResponse<SecurityHubResponseData>).content!!.data!!
    }

    @Throws(MiddlewareException::class)
    suspend fun getSecurityHubDetails(productId: String, subscriber: Subscriber? = null): SecurityHubDetailsData {
        val serviceCall = SecurityService::class.createSimpleServiceCall(SUB_SERVICE_ID_SEC_MYO_HUB_DTL)
        serviceCall.httpMethod = HttpMethod.GET
        // The product id goes into the request as a path parameter, so each product is fetched by
        // its own id.
        serviceCall.addPathParam(productId)
        serviceCall.responseDataClass = SecurityHubDetailsResponseData::class.java
        @Suppress("DEPRECATION")
        return (middlewareServiceClient.callSimpleWithDefaults(serviceCall, optionalSubscriber = true, subscriber = subscriber) as ServiceResponse<SecurityHubDetailsResponseData>).content!!.data!!
    }

    /**
     * The sub-service ids; the version lookup finds a companion const by comparing its string
     * value with the requested id.
     */
    companion object {
        const val SUB_SERVICE_ID_SEC_AVL_HUB = "SEC-AVL-HUB"
        const val SUB_SERVICE_ID_SEC_MYO_HUB = "SEC-MYO-HUB"
        const val SUB_SERVICE_ID_SEC_MYO_HUB_DTL = "SEC-MYO-HUB-DTL"
    }

}
