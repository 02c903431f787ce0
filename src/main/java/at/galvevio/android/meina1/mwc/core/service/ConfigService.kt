/*
 * Builds and sends requests to the middleware "/config" endpoint, asking for a ServiceRegistry
 * that describes how the named services are configured. Each public method turns its input
 * (service classes, class-to-version pairs, or raw service ids with versions) into a map of
 * "X-CLIENT-PROFILE-<serviceId>" headers through one of the private header builders. It attaches
 * that map to a MiddlewareRequest typed for ServiceRegistry and hands the request to the injected
 * caching client's callWithHeaders. The single-service methods wrap their argument in a one-entry
 * list or map and delegate to the matching multi-service method. The variants differ only in which
 * header builder they use and in the flag, subscriber and avoidLogout arguments passed to the
 * client.
 */
package at.galvevio.android.meina1.mwc.core.service

import at.galvevio.android.meina1.mwc.core.MiddlewareServiceClient
import at.galvevio.android.meina1.mwc.core.CachingMiddlewareServiceClient
import at.galvevio.android.meina1.mwc.core.call.MiddlewareRequest
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.response.ServiceResponse
import at.galvevio.android.meina1.mwc.service.AMIService
import at.galvevio.android.meina1.mwc.service.AbstractService
import at.galvevio.android.meina1.mwc.service.BFreeTariffService
import at.galvevio.android.meina1.mwc.service.CallService
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.ContentService
import at.galvevio.android.meina1.mwc.service.ContractService
import at.galvevio.android.meina1.mwc.service.CurrentCostInfoService
import at.galvevio.android.meina1.mwc.service.CyberProtectionService
import at.galvevio.android.meina1.mwc.service.DashboardService
import at.galvevio.android.meina1.mwc.service.FeaturesService
import at.galvevio.android.meina1.mwc.service.FixedProductService
import at.galvevio.android.meina1.mwc.service.FixedUsageService
import at.galvevio.android.meina1.mwc.service.FreeUnitCounterService
import at.galvevio.android.meina1.mwc.service.HelpAndSupportService
import at.galvevio.android.meina1.mwc.service.InvoiceService
import at.galvevio.android.meina1.mwc.service.LinkService
import at.galvevio.android.meina1.mwc.service.MapsService
import at.galvevio.android.meina1.mwc.service.MessageCenterService
import at.galvevio.android.meina1.mwc.service.MobilpointsService
import at.galvevio.android.meina1.mwc.service.MssService
import at.galvevio.android.meina1.mwc.service.OfferService
import at.galvevio.android.meina1.mwc.service.OneTVProductManagementService
import at.galvevio.android.meina1.mwc.service.OptionService
import at.galvevio.android.meina1.mwc.service.OptionsPrepaidService
import at.galvevio.android.meina1.mwc.service.OverTheTopService
import at.galvevio.android.meina1.mwc.service.PartialPaymentService
import at.galvevio.android.meina1.mwc.service.PukService
import at.galvevio.android.meina1.mwc.service.RIOService
import at.galvevio.android.meina1.mwc.service.RealSubstitutionPollService
import at.galvevio.android.meina1.mwc.service.SettingsService
import at.galvevio.android.meina1.mwc.service.TariffService
import at.galvevio.android.meina1.mwc.service.TrackService
import at.galvevio.android.meina1.mwc.service.UniversalInvoiceService
import at.galvevio.android.meina1.mwc.service.UserDataManagementService
import at.galvevio.android.meina1.mwc.service.VoucherPortalService
import at.galvevio.android.meina1.mwc.service.getDefaultServiceVersion
import at.galvevio.android.meina1.mwc.service.getServiceId
import app.subscription.SubscriberContext

import session.SubscriptionManager

import subscriber.Subscriber

import service.ServiceRegistry

import kotlin.LazyThreadSafetyMode

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Holds no mutable state of its own; both dependencies come from Koin, so a Koin context that
 * provides CachingMiddlewareServiceClient and SubscriptionManager must be running before the first
 * call that touches either field.
 */
class ConfigService : KoinComponent {

    /**
     * Resolved lazily on first access under a lock (SYNCHRONIZED), so concurrent first calls from
     * different threads all receive the single instance Koin returns.
     */
    private val middlewareServiceClient: CachingMiddlewareServiceClient by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    /**
     * Read only by getConfiguredServicesAvoidLogout, which asks it for the current subscriber at
     * call time rather than taking one as a parameter.
     */
    private val subscriberContext: SubscriptionManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    companion object {
        private const val CONFIG_PATH: String = "/config"
        // Every header key is this prefix followed by a service id; for example, id "tariff" gives
        // the key "X-CLIENT-PROFILE-tariff".
        private const val CLIENT_PROFILE_HEADER_PREFIX: String = "X-CLIENT-PROFILE-"
    }

    /**
     * The value comes from the class's getDefaultServiceVersion(). Because the target is a
     * HashMap, a second class with the same service id overwrites the first entry, so the last one
     * added wins.
     */
    private fun addDefaultHeader(headers: MutableMap<String, String>, serviceClass: Class<*>) {
        val key = CLIENT_PROFILE_HEADER_PREFIX + serviceClass.getServiceId()
        val value = serviceClass.getDefaultServiceVersion()
        headers[key] = value
    }

    /**
     * Uses the same key scheme as addDefaultHeader, but the caller supplies the version, so the
     * class's default version is never consulted.
     */
    private fun addHeaderWithVersion(headers: MutableMap<String, String>, serviceClass: Class<out AbstractService>, version: String) {
        val key = CLIENT_PROFILE_HEADER_PREFIX + serviceClass.getServiceId()
        headers[key] = version
    }

    /**
     * Takes the service id directly, for callers that hold the id string rather than a service
     * class.
     */
    private fun addHeaderWithVersionAndId(headers: MutableMap<String, String>, serviceId: String, version: String) {
        val key = CLIENT_PROFILE_HEADER_PREFIX + serviceId
        headers[key] = version
    }

    /**
     * Because this is a getter, each read builds a new map holding the default-version header for
     * 35 fixed service classes.
     */
    private val additionalHeader: Map<String, String>
        get() {
            val headers = HashMap<String, String>()
            addDefaultHeader(headers, BFreeTariffService::class.java)
            addDefaultHeader(headers, CallService::class.java)
            addDefaultHeader(headers, CardService::class.java)
            addDefaultHeader(headers, ContentService::class.java)
            addDefaultHeader(headers, ContractService::class.java)
            addDefaultHeader(headers, CurrentCostInfoService::class.java)
            addDefaultHeader(headers, FeaturesService::class.java)
            addDefaultHeader(headers, FreeUnitCounterService::class.java)
            addDefaultHeader(headers, FixedProductService::class.java)
            addDefaultHeader(headers, FixedUsageService::class.java)
            addDefaultHeader(headers, HelpAndSupportService::class.java)
            addDefaultHeader(headers, InvoiceService::class.java)
            addDefaultHeader(headers, LinkService::class.java)
            addDefaultHeader(headers, MapsService::class.java)
            addDefaultHeader(headers, MessageCenterService::class.java)
            addDefaultHeader(headers, MobilpointsService::class.java)
            addDefaultHeader(headers, MssService::class.java)
            addDefaultHeader(headers, OptionService::class.java)
            addDefaultHeader(headers, PartialPaymentService::class.java)
            addDefaultHeader(headers, PukService::class.java)
            addDefaultHeader(headers, RealSubstitutionPollService::class.java)
            addDefaultHeader(headers, RIOService::class.java)
            addDefaultHeader(headers, SettingsService::class.java)
            addDefaultHeader(headers, TariffService::class.java)
            addDefaultHeader(headers, UniversalInvoiceService::class.java)
            addDefaultHeader(headers, UserDataManagementService::class.java)
            addDefaultHeader(headers, VoucherPortalService::class.java)
            addDefaultHeader(headers, AMIService::class.java)
            addDefaultHeader(headers, OneTVProductManagementService::class.java)
            addDefaultHeader(headers, CyberProtectionService::class.java)
            addDefaultHeader(headers, OptionsPrepaidService::class.java)
            addDefaultHeader(headers, DashboardService::class.java)
            addDefaultHeader(headers, OfferService::class.java)
            addDefaultHeader(headers, TrackService::class.java)
            addDefaultHeader(headers, OverTheTopService::class.java)

            return headers
        }

    /**
     * Iterates in list order, so when two classes share a service id the later class's default
     * version wins. An empty list yields an empty map, and the request then carries no profile
     * headers.
     */
    private fun getSpecificHeaders(list: List<Class<*>>): Map<String, String> {
        val headers = HashMap<String, String>()
        for (clazz in list)
            addDefaultHeader(headers, clazz)
        return headers
    }

    /**
     * Walks the map's keys and looks each value back up; the !! cannot fail because each key comes
     * from the same map and the value type is non-null. If two classes share an id, which version
     * survives depends on the map's iteration order.
     */
    private fun getSpecificHeadersWithVersions(versions: Map<Class<out AbstractService>, String>): Map<String, String> {
        val headers = HashMap<String, String>()
        for (clazz in versions.keys) {
            addHeaderWithVersion(headers, clazz, versions[clazz]!!)
        }
        return headers
    }

    /**
     * Keys are already service ids, so each entry becomes exactly one header; for example,
     * {"tariff" to "3"} becomes the header X-CLIENT-PROFILE-tariff: 3.
     */
    private fun getSpecificHeadersWithVersionsAndId(versions: Map<String, String>): Map<String, String> {
        val headers = HashMap<String, String>()
        for (serviceId in versions.keys) {
            addHeaderWithVersionAndId(headers, serviceId, versions[serviceId]!!)
        }
        return headers
    }

    /**
     * The annotation exposes MiddlewareException as a checked exception to Java callers. The
     * request sent is identical to getConfiguredServices called with a one-element list.
     */
    @Throws(MiddlewareException::class)
    suspend fun getConfiguredService(serviceClass: Class<out AbstractService>): ServiceResponse<ServiceRegistry> {
        return getConfiguredServices(listOf(serviceClass))
    }

    @Throws(MiddlewareException::class)
    suspend fun getConfiguredServiceWithVersion(
        serviceClass: Class<out AbstractService>,
        version: String
    ): ServiceResponse<ServiceRegistry> {
        // An anonymous HashMap subclass whose init block inserts the single class/version pair,
        // giving getConfiguredServicesWithVersions a one-entry map.
        val items: MutableMap<Class<out AbstractService>, String> = object : HashMap<Class<out AbstractService>, String>() {
            init {
                put(serviceClass, version)
            }
        }
        return getConfiguredServicesWithVersions(items)
    }

    @Throws(MiddlewareException::class)
    suspend fun getConfiguredServiceWithVersionAndId(
        serviceId: String,
        version: String,
        logout: Boolean
    ): ServiceResponse<ServiceRegistry> {
        // Builds a one-entry map keyed by the raw service id; logout is forwarded unchanged as the
        // client's second argument.
        val items: MutableMap<String, String> = object : HashMap<String, String>() {
            init {
                put(serviceId, version)
            }
        }
        return getConfiguredServicesWithVersionsAndId(items, logout)
    }

    @Throws(MiddlewareException::class)
    suspend fun getConfiguredServiceWithVersionAndIdAndProduct(
        serviceId: String,
        version: String,
        subscriber: Subscriber
    ): ServiceResponse<ServiceRegistry> {
        // Builds the same one-entry map as the method above, but passes the subscriber through to
        // the product-aware variant instead of a logout flag.
        val items: MutableMap<String, String> = object : HashMap<String, String>() {
            init {
                put(serviceId, version)
            }
        }
        return getConfiguredServicesWithVersionsAndIdAndProduct(items, subscriber)
    }

    @Throws(MiddlewareException::class)
    suspend fun getConfiguredServices(list: List<Class<*>>): ServiceResponse<ServiceRegistry> {
        // responseDataClass tells the client which type to deserialize the body into;
        // additionalHeaders carries the per-service profile headers built from the list.
        val request = MiddlewareRequest<ServiceRegistry>(CONFIG_PATH).apply {
            responseDataClass = ServiceRegistry::class.java
            additionalHeaders = getSpecificHeaders(list)
        }
        // Passes true as the second argument and no subscriber, unlike the subscriber-aware
        // variants below.
        return middlewareServiceClient.callWithHeaders(request, true)
    }

    @Throws(MiddlewareException::class)
    suspend fun getConfiguredServicesAvoidLogout(list: List<Class<*>>): ServiceResponse<ServiceRegistry> {
        val request = MiddlewareRequest<ServiceRegistry>(CONFIG_PATH).apply {
            responseDataClass = ServiceRegistry::class.java
            additionalHeaders = getSpecificHeaders(list)
        }
        // Differs from getConfiguredServices in three ways: the second argument is false, the
        // subscriber is whichever one SubscriptionManager reports as current at this moment, and
        // avoidLogout is set to true.
        return middlewareServiceClient.callWithHeaders(
            request,
            false,
            subscriberContext.getCurrentSubscriber(),
            avoidLogout = true
        )
    }

    @Throws(MiddlewareException::class)
    suspend fun getConfiguredServicesWithProduct(
        list: List<Class<*>>,
        subscriber: Subscriber
    ): ServiceResponse<ServiceRegistry> {
        val request = MiddlewareRequest<ServiceRegistry>(CONFIG_PATH).apply {
            responseDataClass = ServiceRegistry::class.java
            additionalHeaders = getSpecificHeaders(list)
        }
        // Builds the same request as getConfiguredServices but also passes the given subscriber as
        // the third argument.
        return middlewareServiceClient.callWithHeaders(request, true, subscriber)
    }

    @Throws(MiddlewareException::class)
    suspend fun getConfiguredServicesWithVersions(versions: Map<Class<out AbstractService>, String>): ServiceResponse<ServiceRegistry> {
        val request = MiddlewareRequest<ServiceRegistry>(CONFIG_PATH).apply {
            responseDataClass = ServiceRegistry::class.java
            additionalHeaders = getSpecificHeadersWithVersions(versions)
        }
        // Versions come from the caller's map rather than each class's default; the second
        // argument is fixed at true.
        return middlewareServiceClient.callWithHeaders(request, true)
    }

    @Throws(MiddlewareException::class)
    suspend fun getConfiguredServicesWithVersionsAndId(
        versions: Map<String, String>,
        logout: Boolean
    ): ServiceResponse<ServiceRegistry> {
        val request = MiddlewareRequest<ServiceRegistry>(CONFIG_PATH).apply {
            responseDataClass = ServiceRegistry::class.java
            additionalHeaders = getSpecificHeadersWithVersionsAndId(versions)
        }
        // Here the caller controls the second argument through logout, whereas the class-based
        // variants hard-code it.
        return middlewareServiceClient.callWithHeaders(request, logout)
    }

    @Throws(MiddlewareException::class)
    suspend fun getConfiguredServicesWithVersionsAndIdAndProduct(
        versions: Map<String, String>,
        subscriber: Subscriber?
    ): ServiceResponse<ServiceRegistry> {
        // subscriber is nullable here and is forwarded as-is, so a null reaches callWithHeaders
        // unchanged.
        val request = MiddlewareRequest<ServiceRegistry>(CONFIG_PATH).apply {
            responseDataClass = ServiceRegistry::class.java
            additionalHeaders = getSpecificHeadersWithVersionsAndId(versions)
        }
        return middlewareServiceClient.callWithHeaders(request, true, subscriber)
    }
}
