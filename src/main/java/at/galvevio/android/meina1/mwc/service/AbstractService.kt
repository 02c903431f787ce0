package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.CachingMiddlewareServiceClient
import at.galvevio.android.meina1.mwc.core.call.ServiceRequestCall
import java.io.Serializable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class AbstractService : Serializable, KoinComponent {
    /**
     * Koin resolves this lazily on first access, not at construction.
     */
    val middlewareServiceClient: CachingMiddlewareServiceClient by inject()

    /**
     * A call to the given sub-service of this service whose response content is read as R.
     */
    inline fun <reified R> createSimpleServiceCall(subServiceId: String): ServiceRequestCall =
        this::class.createSimpleServiceCall(subServiceId).apply { responseDataClass = R::class.java }

    /**
     * Sends the call with the client's defaults and gives its response content as R.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun <R> ServiceRequestCall.execute(): R = middlewareServiceClient.callSimpleWithDefaults(this).content as R
}
