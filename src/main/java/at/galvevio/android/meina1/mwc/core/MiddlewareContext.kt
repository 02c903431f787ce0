/*
 * Keeps service configurations cached per subscriber and in one shared map, and turns each
 * configuration's status into either a thrown exception or a yes/no answer. Lookups go through
 * getConfiguredSubService: with a contract it uses the subscriber's map, otherwise the public
 * service provider and then the shared map. When the cached entry is missing or has another
 * version, it fetches from ConfigService. Fetched registries are flattened by indexServices into
 * maps keyed by service id. The status helpers catch MiddlewareException and answer UNSUPPORTED,
 * null or false instead.
 */
package at.galvevio.android.meina1.mwc.core

import android.content.Context
import subscriber.Subscriber
import app.subscription.SubscriberContext
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.exception.service.ServiceDisabledException
import at.galvevio.android.meina1.mwc.core.exception.service.ServiceForbiddenException
import at.galvevio.android.meina1.mwc.core.exception.service.ServiceUnsupportedException
import at.galvevio.android.meina1.mwc.core.response.Reason
import at.galvevio.android.meina1.mwc.core.service.ConfigService
import at.galvevio.android.meina1.mwc.core.service.config.ServiceStatus
import at.galvevio.android.meina1.mwc.service.getServiceId
import at.galvevio.android.meina1.mwc.service.getVersionForSubService
import com.auth0.android.jwt.JWT
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import kotlin.reflect.KClass
import service.ConfiguredService
import service.ServiceGroup
import service.ServiceRegistry
import session.SubscriptionManager

/**
 * The four dependencies are taken from Koin only when first read, not when an instance is
 * constructed.
 */
class MiddlewareContext : KoinComponent, JsonMapper {

    companion object {
        const val NONE: Int = 0

        /**
         * Each group is stored under its own serviceId and each sub service under its own id. A
         * later entry with an id already in the map overwrites it, even across groups. The
         * inherited version is written into the sub service object itself, so every holder of that
         * object sees it. Example: group "A" with version "2" and sub service "A1" with version
         * null gives {A: group, A1: sub service now versioned "2"}.
         */
        fun indexServices(services: List<ServiceGroup>,
                          servicesByKey: HashMap<String, ConfiguredService>) {
            services.forEach { service ->

                val subServices = service.subServices
                val serviceId = service.serviceId
                val version = service.version
                servicesByKey[serviceId] = service
                if (subServices.isNotEmpty()) {

                    // sub services without own version inherit the version of their parent
                    subServices.forEach { subService ->
                        val subServiceId = subService.serviceId
                        val subVersion = subService.version
                        if (subVersion == null)
                            subService.version = version
                        servicesByKey[subServiceId] = subService
                    }
                }
            }
        }
    }

    /**
     * In SYNCHRONIZED mode, the first thread to read a dependency runs the Koin get while other
     * threads wait, and the value is then reused.
     */
    private val contextLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<Context>() }
    private val context by contextLazy
    private val sessionManagerLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<SubscriptionManager>() }
    private val sessionManager by sessionManagerLazy
    private val configServiceLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ConfigService>() }
    private val configService by configServiceLazy
    private val serviceCacheLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PublicServiceProvider>() }
    private val serviceCache by serviceCacheLazy

   /**
    * Keyed first by subscriber.username and then by service id. Filled only by
    * storeServicesForSubscriber and read on the contract paths.
    */
   private val servicesBySubscriber = HashMap<String, HashMap<String, ConfiguredService>>()
   /**
    * Used when the session has no contract; filled through indexServices.
    */
   private val sharedServices = HashMap<String, ConfiguredService>()

    fun removeService(subServiceId: String, subscriber: Subscriber) {
        // The map is picked by whether the session has a contract now, not by where the entry was
        // stored. A subscriber without a map is a no-op.
        val isLoggedIn = sessionManager.hasContract()

        if (isLoggedIn) {
            servicesBySubscriber[subscriber.username]?.remove(subServiceId)
        } else {
            sharedServices.remove(subServiceId)
        }
    }

    /**
     * Any status other than the three handled below, including ENABLED and null, returns normally.
     * Each thrown exception carries the reason's code and text when a reason is present.
     */
    override fun throwForStatus(configuredService: ConfiguredService) {

        when (configuredService.status) {
            ServiceStatus.DISABLED -> {

                val message = context.getString(R.string.mwc_exception_service_disabled)
                val exception = ServiceDisabledException(message)
                configuredService.reason?.let {
                    exception.reasonCode = it.code
                    exception.reasonText = it.text

                    // reason code signalling an overloaded service
                    if (it.code == 666666) {
                        // Only the message changes; the type stays ServiceDisabledException, so
                        // callers that catch a disabled service also catch an overloaded one.
                        exception.localizedMessage =
                            context.getString(R.string.mwc_exception_service_overloaded)
                    }
                }

                throw exception
            }

            ServiceStatus.FORBIDDEN -> {
                var message = context.getString(R.string.mwc_exception_service_forbidden)
                val exception = ServiceForbiddenException(message)

                configuredService.reason?.let {
                    exception.reasonCode = it.code
                    exception.reasonText = it.text
                }
                throw exception
            }

            ServiceStatus.UNSUPPORTED -> {
                var message = context.getString(R.string.mwc_exception_service_unsupported)
                val exception = ServiceUnsupportedException(message)
                configuredService.reason?.let {
                    exception.reasonCode = it.code
                    exception.reasonText = it.text
                }
                throw exception
            }

            else -> {
                // service enabled
            }
        }

    }

    @Throws(MiddlewareException::class)
    suspend fun getConfiguredServiceForProduct(
        subServiceId: String,
        serviceId: String,
        subVersion: String,
        subscriber: Subscriber
    ): ConfiguredService? {

        val subscriberId = subscriber.username
        val contractsServices = servicesBySubscriber[subscriberId]

        contractsServices?.get(subServiceId)?.let {
            if (it.version == subVersion) {
                return it
            }
        }

        //service is invalid or version does not match
        val result =
            configService.getConfiguredServiceWithVersionAndIdAndProduct(
                serviceId,
                subVersion,
                subscriber
            )
        // The content must be a ServiceRegistry; any other type raises ClassCastException, which
        // callers catching MiddlewareException do not catch.
        val services = (result.content as ServiceRegistry).services
        // The fetched entries are merged, so the subscriber's other cached services stay.
        storeServicesForSubscriber(services, subscriber)

        return servicesBySubscriber[subscriberId]?.get(subServiceId)
    }

    @Throws(MiddlewareException::class)
    suspend fun getConfiguredServiceWithoutProduct(
        subServiceId: String,
        serviceId: String,
        subVersion: String
    ): ConfiguredService? {

        sharedServices[subServiceId]?.let {
            if (it.version == subVersion) {
                return it
            }
        }

        //service is invalid or version does not match
        val result =
            configService.getConfiguredServiceWithVersionAndId(
                serviceId,
                subVersion,
                false
            )
        val services = (result.content as ServiceRegistry).services
        indexServices(services, sharedServices)

        return sharedServices[subServiceId]
    }

    @Throws(MiddlewareException::class)
    override suspend fun getConfiguredSubService(
        subServiceId: String,
        serviceId: String,
        subVersion: String,
        subscriber: Subscriber
    ): ConfiguredService {
        var subService: ConfiguredService?
        val isContractCheck: Boolean = sessionManager.hasContract()
        subService =
            if (isContractCheck) {
                getConfiguredServiceForProduct(
                    subServiceId,
                    serviceId,
                    subVersion,
                    subscriber
                )
            } else {
                // Without a contract, a public provider entry wins even over a newer version in
                // sharedServices, and no fetch happens then.
                serviceCache.getServiceConfig(subServiceId)
                    ?: getConfiguredServiceWithoutProduct(subServiceId, serviceId, subVersion)
            }

        // fall back to the locally known configuration
        subService = subService ?: serviceCache.getServiceConfig(subServiceId)

        if (subService == null) {
            throw ServiceUnsupportedException(context.getString(R.string.mwc_exception_service_unsupported))
        }

        return subService
    }

    /**
     * Both the service id and the version come from contractsService. Any MiddlewareException,
     * including the unsupported one for an unknown id, yields null.
     */
    suspend fun getJwtToken(
        contractsService: Class<*>,
        subServiceId: String,
        subscriber: Subscriber
    ): JWT? {
        try {

            val subVersion = contractsService.getVersionForSubService(subServiceId)
            return getConfiguredSubService(
                subServiceId,
                contractsService.getServiceId(),
                subVersion,
                subscriber
            ).jwtToken
        } catch (ignore: MiddlewareException) {

        }
        return null
    }

    override fun getCurrentSubscriber(): Subscriber {
        // getCurrentSubscriber answers with the session's default subscriber, while
        // getFallbackSubscriber answers with the session's current one. getServiceConfig relies on
        // this pairing.
        return sessionManager.findDefaultSubscriber()
    }

    override fun getFallbackSubscriber(): Subscriber {
        return sessionManager.getCurrentSubscriber()
    }

    suspend fun getSubServiceStatus(
        contractsService: Class<*>,
        subServiceId: String,
        subscriber: Subscriber
    ): ServiceStatus {

        // Failures to resolve map to UNSUPPORTED. A configuration whose status is null raises
        // NullPointerException, which this catch does not cover.
        try {
            val subVersion = contractsService.getVersionForSubService(subServiceId)
            getConfiguredSubService(
                subServiceId,
                contractsService.getServiceId(),
                subVersion,
                subscriber
            ).let { return it.status!! }

        } catch (ignore: MiddlewareException) {

        }
        return ServiceStatus.UNSUPPORTED
    }

    suspend fun getSubServiceStatusReason(
        contractsService: Class<*>,
        subServiceId: String,
        subscriber: Subscriber
    ): Reason? {
            // Null both when the lookup fails and when the configuration has no reason.
            try {
                val subVersion = contractsService.getVersionForSubService(subServiceId)
                getConfiguredSubService(
                    subServiceId,
                    contractsService.getServiceId(),
                    subVersion,
                    subscriber
                ).let { return it.reason }
            } catch (ignore: MiddlewareException) {

            }
        return null
    }

    suspend fun isSubServiceCurrentlyOverloaded(
        contractsService: Class<*>,
        subServiceId: String,
        subscriber: Subscriber
    ): Boolean {
        // The configuration is resolved twice, once for the status and once for the reason, so
        // each step may fetch on its own. True only for DISABLED with the overload reason code.
        val status = getSubServiceStatus(contractsService, subServiceId, subscriber)
        if (status == ServiceStatus.DISABLED) {
            val reason = getSubServiceStatusReason(contractsService, subServiceId, subscriber)
                ?: return false
            return reason.code == 666666
        }
        return false
    }

    /**
     * The default subscriber is evaluated at each call, so it follows the session's current
     * subscriber.
     */
    suspend fun isSubServiceEnabled(
        contractsService: Class<*>,
        subServiceId: String,
        subscriber: Subscriber = getFallbackSubscriber()
    ): Boolean {
        return ServiceStatus.ENABLED == getSubServiceStatus(contractsService, subServiceId,subscriber)
    }

    suspend fun isSubServiceEnabledOrOverloaded(
        contractsService: Class<*>,
        subServiceId: String,
        subscriber: Subscriber
    ): Boolean {

        // Example: ENABLED gives true. DISABLED with the overload code gives true. DISABLED with
        // another reason or none gives false, and FORBIDDEN or UNSUPPORTED give false.
        val status = getSubServiceStatus(contractsService, subServiceId, subscriber)
        var enabled = ServiceStatus.ENABLED == status
        if (!enabled && status == ServiceStatus.DISABLED) {
            val reason = getSubServiceStatusReason(contractsService, subServiceId, subscriber)
            enabled = reason != null && reason.code == 666666
        }

        return enabled
    }

    suspend fun isSubServiceEnabledOrOverloadedForCurrent(
        contractsService: Class<*>,
        subServiceId: String
    ): Boolean {
        // Uses the session's default subscriber.
        return isSubServiceEnabledOrOverloaded(contractsService, subServiceId, getCurrentSubscriber())
    }

    suspend fun isSubServiceEnabledOrOverloadedForFallback(
        contractsService: Class<*>,
        subServiceId: String
    ): Boolean {
        // Uses the session's current subscriber.
        return isSubServiceEnabledOrOverloaded(contractsService, subServiceId, getFallbackSubscriber())
    }

    suspend fun isSubServiceEnabledForFallback(
        contractsService: Class<*>,
        subServiceId: String
    ): Boolean {
        // Uses the session's current subscriber.
        return isSubServiceEnabled(contractsService, subServiceId, getFallbackSubscriber())
    }

    suspend fun preloadServicesIfNeeded(servicesToFetch: Array<Class<*>>?,subscriber: Subscriber) {

        // Only the subscriber's map is checked, even when the session has no contract and results
        // go to sharedServices. Example: with [X, Y] and X's id already cached, only Y is
        // requested.
        var alreadyHaveKey = servicesBySubscriber[subscriber.username] ?: HashMap()

        val fetchedServices: MutableList<Class<*>> = ArrayList()
        servicesToFetch?.forEach {
            if (alreadyHaveKey[it.getServiceId()] == null) {
                fetchedServices.add(it)
            }
        }

        // A null array or fully cached services lead to no request at all.
        if (fetchedServices.isNullOrEmpty()) {
            return
        }

        try {
            val services =
                configService.getConfiguredServicesWithProduct(fetchedServices,subscriber)
            val serviceList = (services.content as ServiceRegistry).services

            // Where the results go depends on the contract state after the fetch returns. Errors
            // are printed and dropped, which leaves the caches as they were.
            when (sessionManager.hasContract()) {

                true -> storeServicesForSubscriber(serviceList, subscriber)

                else -> indexServices(
                    serviceList,
                    sharedServices
                )
            }
        } catch (ignore: MiddlewareException) {
            ignore.printStackTrace()
        }
    }

    /**
     * Keeps the services of a /config answer given before the products are known (login).
     */
    fun indexServices(services: List<ServiceGroup>) {
        indexServices(services, sharedServices)
    }

    /**
     * Fetches the configuration of the given services for the subscriber anew, known or not.
     */
    suspend fun refreshServices(servicesToFetch: Array<out Class<*>>, subscriber: Subscriber) {
        // Unlike preloadServicesIfNeeded, it stores per subscriber whatever the contract state is.
        try {
            val services = configService.getConfiguredServicesWithProduct(servicesToFetch.toList(), subscriber)
            storeServicesForSubscriber((services.content as ServiceRegistry).services, subscriber)
        } catch (ignore: MiddlewareException) {
            ignore.printStackTrace()
        }
    }

    /**
     * Forgets every configuration kept, as at a new login or a logout.
     */
    fun reset() {
        servicesBySubscriber.clear()
        sharedServices.clear()
    }

    /**
     * A null array is ignored, but a null element throws NullPointerException through !!.
     */
    override suspend fun preloadServicesForKClasses(
        services: Array<KClass<*>?>?,
        subscriber: Subscriber
    ) {
        if (services == null) {
            return
        }
        val classArray: MutableList<Class<*>> = ArrayList()
        services.forEach { classArray.add(it!!.java) }
        preloadServicesIfNeeded(classArray.toTypedArray(),subscriber)
    }

    /**
     * New ids overwrite old ones, and ids missing from the new answer stay cached, so nothing is
     * removed here. The reassignment below puts the same map back and has no further effect.
     */
    fun storeServicesForSubscriber(
        configuredServices: List<ServiceGroup>,
        subscriber: Subscriber
    ) {
        val newData = HashMap<String, ConfiguredService>()
        indexServices(configuredServices, newData)

        if (servicesBySubscriber.containsKey(subscriber.username)) {

            servicesBySubscriber[subscriber.username]?.apply {
                putAll(newData)
                servicesBySubscriber[subscriber.username] = this
            }


        } else {
            servicesBySubscriber[subscriber.username] = newData
        }
    }

    /**
     * The configuration stored for the service id: for the given subscriber, or, without one, for
     * the selected subscriber when logged in (then the main one's, for a call made for the main
     * line while another is selected) and the shared one otherwise; else the public one.
     */
    override fun getServiceConfig(serviceId: String, subscriberId: String?): ConfiguredService? {
        // Lookup order examples: with a subscriberId, that subscriber's map and then the public
        // provider. Without one but with a contract, the current subscriber's map, then the
        // default subscriber's map, then the public provider. Without a contract, sharedServices
        // and then the public provider.
        val services = when {
            subscriberId != null -> servicesBySubscriber[subscriberId]
            sessionManager.hasContract() -> servicesBySubscriber[getFallbackSubscriber().username]
            else -> sharedServices
        }
        val mainLine = if (subscriberId == null && sessionManager.hasContract()) servicesBySubscriber[getCurrentSubscriber().username] else null
        return services?.get(serviceId) ?: mainLine?.get(serviceId) ?: serviceCache.getServiceConfig(serviceId)
    }

    override fun validate(serviceConfig: ConfiguredService?) {
        // A missing configuration counts as unsupported; otherwise the status decides through
        // throwForStatus.
        if (serviceConfig == null) {
            throw ServiceUnsupportedException(context.getString(R.string.mwc_exception_service_unsupported))
        }
        throwForStatus(serviceConfig)
    }
}
