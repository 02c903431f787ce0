package at.galvevio.android.meina1.mwc.core

import at.galvevio.android.meina1.mwc.core.call.MiddlewareRequest
import at.galvevio.android.meina1.mwc.core.call.MultiServiceCall
import at.galvevio.android.meina1.mwc.core.call.ServiceRequestCall
import at.galvevio.android.meina1.mwc.core.call.UriServiceCall
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.response.ServiceResponse
import at.galvevio.android.meina1.mwc.service.getServiceId
import com.auth0.android.jwt.JWT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import subscriber.Subscriber

/**
 * The suspending face of [MiddlewareServiceClient] that the services use. Each call runs on the IO
 * dispatcher. A product-related call is sent for the given subscriber, or, without one, for the
 * subscriber of the session.
 */
class CachingMiddlewareServiceClient : KoinComponent {

    private val serviceClient: MiddlewareServiceClient by inject()

    private val middlewareContext: JsonMapper by inject()

    /**
     * Makes sure the configuration of the call's sub-service is known for the subscriber, fetching
     * it from /config when it is missing or of another version, and that the service is usable.
     */
    @Throws(MiddlewareException::class)
    private suspend fun prepare(serviceCall: ServiceRequestCall, subscriber: Subscriber?) {
        val configuredService = middlewareContext.getConfiguredSubService(
            serviceCall.serviceId,
            serviceCall.baseServiceClass.getServiceId(),
            serviceCall.serviceVersion,
            subscriber ?: middlewareContext.getFallbackSubscriber()
        )
        middlewareContext.throwForStatus(configuredService)
    }

    /**
     * Calls the sub-service the call names, at the uri its configuration gives.
     *
     * @param productRelated whether the call is about a product (sends the subscriber's headers)
     * @param subscriber the product to address; null addresses the session's current subscriber
     * @param retryOnFail whether a call that failed on the network is sent once more
     * @param isCached whether the answer may be kept for later calls
     */
    @Throws(MiddlewareException::class)
    suspend fun callSimple(
        serviceCall: ServiceRequestCall,
        productRelated: Boolean = true,
        subscriber: Subscriber? = null,
        retryOnFail: Boolean = true,
        isCached: Boolean = true
    ): ServiceResponse<Any> = withContext(Dispatchers.IO) {
        // An explicit subscriber travels in the call's own headers; the session's subscriber is
        // added by the HTTP layer only when no explicit one is given.
        if (productRelated && subscriber != null) {
            for ((key, value) in subscriber.getRequestHeaders()) {
                serviceCall.addAdditionalHeader(key, value ?: "")
            }
        }
        val requiresSession = productRelated && subscriber == null
        prepare(serviceCall, subscriber)
        try {
            serviceClient.execute(serviceCall, requiresSession)
        } catch (e: MiddlewareException) {
            if (!retryOnFail || e.cause == null) throw e
            // only failures without a middleware answer (I/O) are sent once more
            serviceClient.execute(serviceCall, requiresSession)
        }
    }

    /**
     * @param forceCacheDataFetch whether a fresh answer is wanted even where one is kept
     * @param optionalSubscriber whether the call may go out while no product is selected
     */
    @Throws(MiddlewareException::class)
    suspend fun callSimpleWithDefaults(
        serviceCall: ServiceRequestCall,
        productRelated: Boolean = true,
        subscriber: Subscriber? = null,
        forceCacheDataFetch: Boolean = false,
        optionalSubscriber: Boolean = false
    ): ServiceResponse<Any> = callSimple(serviceCall, productRelated, subscriber)

    @Throws(MiddlewareException::class)
    suspend fun call(serviceCall: ServiceRequestCall): ServiceResponse<Any> = callSimple(serviceCall)

    @Throws(MiddlewareException::class)
    suspend fun execute(
        serviceCall: ServiceRequestCall,
        productRelated: Boolean = true,
        subscriber: Subscriber? = null
    ): ServiceResponse<Any> = callSimple(serviceCall, productRelated, subscriber)

    @Throws(MiddlewareException::class)
    suspend fun callForSubscriber(
        serviceCall: ServiceRequestCall,
        productRelated: Boolean,
        subscriber: Subscriber?
    ): ServiceResponse<Any> = callSimple(serviceCall, productRelated, subscriber)

    @Throws(MiddlewareException::class)
    suspend fun callWithCache(
        serviceCall: ServiceRequestCall,
        productRelated: Boolean,
        subscriber: Subscriber?,
        forceCacheDataFetch: Boolean = false
    ): ServiceResponse<Any> = callSimple(serviceCall, productRelated, subscriber)

    /**
     * Sends the batch of sub-services the call lists in one /batch request; entries whose service
     * is not usable for the subscriber are left out.
     */
    @Throws(MiddlewareException::class)
    suspend fun callWithDefaults(call: MultiServiceCall, subscriber: Subscriber? = null): ServiceResponse<Any> =
        withContext(Dispatchers.IO) { serviceClient.executeBatch(call, subscriber?.username) }

    /**
     * Calls a gateway path such as /config.
     *
     * @param logout whether a failed session on this call ends the session
     * @param subscriber the product whose configuration is asked for
     * @param avoidLogout true keeps the session even where logout would end it
     */
    @Throws(MiddlewareException::class)
    suspend fun <T> callWithHeaders(
        request: MiddlewareRequest<T>,
        logout: Boolean,
        subscriber: Subscriber? = null,
        avoidLogout: Boolean = false
    ): ServiceResponse<T> = withContext(Dispatchers.IO) {
        if (subscriber != null) {
            val headers = LinkedHashMap(request.additionalHeaders)
            for ((key, value) in subscriber.getRequestHeaders()) {
                headers[key] = value ?: ""
            }
            request.additionalHeaders = headers
        }
        serviceClient.executeWithHeaders(request, logout && !avoidLogout)
    }

    /**
     * Fetches a full uri as text; the JWT, when given, goes along in the X-MW-JWT header.
     */
    @Throws(MiddlewareException::class)
    suspend fun callWithJwtDefaults(serviceCall: UriServiceCall, jwt: JWT? = null): ServiceResponse<String> =
        withContext(Dispatchers.IO) {
            if (jwt != null) {
                serviceCall.addAdditionalHeader(MiddlewareHeader.JWT.getName(), jwt.toString())
            }
            serviceClient.execute(serviceCall)
        }

    /**
     * Calls a sub-service with the JWT, when given, in the X-MW-JWT header.
     */
    @Throws(MiddlewareException::class)
    suspend fun callWithJwtDefaults(serviceCall: ServiceRequestCall, jwt: JWT? = null): ServiceResponse<Any> {
        if (jwt != null) {
            serviceCall.addAdditionalHeader(MiddlewareHeader.JWT.getName(), jwt.toString())
        }
        return callSimple(serviceCall)
    }
}
