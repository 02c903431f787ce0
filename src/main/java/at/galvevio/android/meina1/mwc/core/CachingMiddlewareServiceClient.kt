package at.galvevio.android.meina1.mwc.core

import android.os.SystemClock
import app.cache.CacheEntry
import app.cache.ServiceCache
import at.galvevio.android.meina1.mwc.core.call.MiddlewareRequest
import at.galvevio.android.meina1.mwc.core.call.MultiServiceCall
import at.galvevio.android.meina1.mwc.core.call.ServiceRequestCall
import at.galvevio.android.meina1.mwc.core.call.UriServiceCall
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.response.ServiceResponse
import at.galvevio.android.meina1.mwc.service.getServiceId
import com.auth0.android.jwt.JWT
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import subscriber.Subscriber

/**
 * The suspending face of [MiddlewareServiceClient] that the services use. Each call runs on the IO
 * dispatcher. A product-related call is sent for the given subscriber, or, without one, for the
 * subscriber of the session. Answers of the sub-services the [ServiceCache] knows are kept there per
 * subscriber and request, and served again while fresh.
 */
class CachingMiddlewareServiceClient : KoinComponent {

    private val serviceClient: MiddlewareServiceClient by inject()

    private val httpClient: HttpClient by inject()

    private val middlewareContext: JsonMapper by inject()

    private val serviceCache: ServiceCache by inject()

    // Requests without fields (EmptyRequestData) are part of the key too.
    private val keyMapper = ObjectMapper().configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false)

    /**
     * Makes sure the configuration of the call's sub-service is known for the subscriber, fetching
     * it from /config when it is missing or of another version, and that the service is usable.
     * The client looks the uri up under the session's line, so a call for another line also
     * fetches the session line's configuration where that lookup would find nothing.
     */
    @Throws(MiddlewareException::class)
    private suspend fun prepare(serviceCall: ServiceRequestCall, subscriber: Subscriber?) {
        val fallback = middlewareContext.getFallbackSubscriber()
        val configuredService = middlewareContext.getConfiguredSubService(
            serviceCall.serviceId,
            serviceCall.baseServiceClass.getServiceId(),
            serviceCall.serviceVersion,
            subscriber ?: fallback
        )
        middlewareContext.throwForStatus(configuredService)
        if (subscriber != null && middlewareContext.getServiceConfig(serviceCall.serviceId, null) == null) {
            try {
                middlewareContext.getConfiguredSubService(serviceCall.serviceId, serviceCall.baseServiceClass.getServiceId(), serviceCall.serviceVersion, fallback)
            } catch (e: MiddlewareException) {
                // not listed for the session's line either: the call fails as before
            }
        }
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
    ): ServiceResponse<Any> =
        if (isCached) {
            cached(serviceCall, productRelated, subscriber, false) {
                callUncached(serviceCall, productRelated, subscriber, retryOnFail)
            }
        } else {
            callUncached(serviceCall, productRelated, subscriber, retryOnFail)
        }

    /**
     * The key of a kept answer: the subscriber it is for (none when the call is not about a
     * product), the sub-service id, which invalidation by category looks for, and the request.
     */
    private fun cacheKey(serviceCall: ServiceRequestCall, productRelated: Boolean, subscriber: Subscriber?): String {
        val subscriberId = if (productRelated) (subscriber ?: middlewareContext.getCurrentSubscriber()).id else ""
        val body = serviceCall.requestData?.let { keyMapper.writeValueAsString(it) } ?: ""
        return listOf(subscriberId, serviceCall.serviceId, serviceCall.serviceVersion, serviceCall.pathParams,
            serviceCall.queryParams, body).joinToString("|")
    }

    /**
     * Serves a fresh kept answer of a sub-service the cache knows, unless forceCacheDataFetch;
     * otherwise makes the call and keeps its answer. Other sub-services are always called.
     */
    @Throws(MiddlewareException::class)
    private suspend fun cached(
        serviceCall: ServiceRequestCall,
        productRelated: Boolean,
        subscriber: Subscriber?,
        forceCacheDataFetch: Boolean,
        call: suspend () -> ServiceResponse<Any>
    ): ServiceResponse<Any> {
        if (!serviceCache.categoryMap.containsKey(serviceCall.serviceId)) {
            return call()
        }
        val key = cacheKey(serviceCall, productRelated, subscriber)
        if (!forceCacheDataFetch) {
            @Suppress("UNCHECKED_CAST")
            val kept = serviceCache.find(key) as ServiceResponse<Any>?
            if (kept != null) {
                return kept
            }
        }
        val response = call()
        serviceCache.entries[key] = CacheEntry(SystemClock.elapsedRealtime(), response)
        return response
    }

    @Throws(MiddlewareException::class)
    private suspend fun callUncached(
        serviceCall: ServiceRequestCall,
        productRelated: Boolean,
        subscriber: Subscriber?,
        retryOnFail: Boolean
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
     * Sends the call for the session's current product and returns its answer's body as a file.
     */
    @Throws(MiddlewareException::class)
    suspend fun callForDownload(serviceCall: ServiceRequestCall): File = withContext(Dispatchers.IO) {
        prepare(serviceCall, null)
        serviceClient.downloadFile(serviceCall, true)
    }

    /**
     * Downloads the given url (with session) and returns it as a file.
     */
    @Throws(MiddlewareException::class)
    suspend fun downloadFile(url: String): File = withContext(Dispatchers.IO) {
        serviceClient.downloadFile(url)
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
    ): ServiceResponse<Any> = cached(serviceCall, productRelated, subscriber, forceCacheDataFetch) {
        callUncached(serviceCall, productRelated, subscriber, true)
    }

    /**
     * @param retries how often a call that failed on the network is sent once more (0: not again)
     * @param forceCacheDataFetch whether a fresh answer is wanted even where one is kept
     */
    @Throws(MiddlewareException::class)
    suspend fun callWithCache(
        serviceCall: ServiceRequestCall,
        productRelated: Boolean,
        subscriber: Subscriber?,
        optionalSubscriber: Boolean = false,
        retries: Int = 0,
        forceCacheDataFetch: Boolean = false
    ): ServiceResponse<Any> = cached(serviceCall, productRelated, subscriber, forceCacheDataFetch) {
        callRetrying(serviceCall, productRelated, subscriber, retries)
    }

    @Throws(MiddlewareException::class)
    private suspend fun callRetrying(
        serviceCall: ServiceRequestCall,
        productRelated: Boolean,
        subscriber: Subscriber?,
        retries: Int
    ): ServiceResponse<Any> {
        var attempt = 0
        while (true) {
            try {
                return callUncached(serviceCall, productRelated, subscriber, false)
            } catch (e: MiddlewareException) {
                // only failures without a middleware answer (I/O) are sent again
                if (attempt++ >= retries || e.cause == null) throw e
            }
        }
    }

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
        // The request carries the given line's headers alone (not the session's on top).
        httpClient.forLine(subscriber) { serviceClient.executeWithHeaders(request, logout && !avoidLogout) }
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

/** The client's callSimpleWithDefaults under the top-level name the services import. */
suspend fun CachingMiddlewareServiceClient.callSimpleWithDefaults(serviceCall: ServiceRequestCall): ServiceResponse<Any> =
    callSimpleWithDefaults(serviceCall, true)
