package at.galvevio.android.meina1.mwc.core

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import kotlin.reflect.KClass
import service.ConfiguredService
import subscriber.Subscriber

/**
 * Maps (sub) service ids to the configuration /config returned for them and checks that a service
 * may be called. The service client and the services reach the middleware context through it.
 */
interface JsonMapper {

    /**
     * The configuration known for the service id, for the given subscriber id, or without one for
     * the session's product. Null when none is known.
     */
    @Throws(MiddlewareException::class)
    fun getServiceConfig(serviceId: String, subscriberId: String?): ConfiguredService?

    /**
     * Throws the matching MiddlewareException when the service is unknown, disabled, forbidden or
     * unsupported.
     */
    @Throws(MiddlewareException::class)
    fun validate(serviceConfig: ConfiguredService?)

    /**
     * The configuration of the sub-service for the subscriber, fetched from /config when it is
     * missing or of another version.
     */
    @Throws(MiddlewareException::class)
    suspend fun getConfiguredSubService(
        subServiceId: String,
        serviceId: String,
        subVersion: String,
        subscriber: Subscriber
    ): ConfiguredService

    fun throwForStatus(configuredService: ConfiguredService)

    fun getCurrentSubscriber(): Subscriber

    fun getFallbackSubscriber(): Subscriber

    suspend fun preloadServicesForKClasses(services: Array<KClass<*>?>?, subscriber: Subscriber)
}
