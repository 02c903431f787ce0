package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.CachingMiddlewareServiceClient
import java.io.Serializable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class AbstractService : Serializable, KoinComponent {
    /**
     * Koin resolves this lazily on first access, not at construction.
     */
    val middlewareServiceClient: CachingMiddlewareServiceClient by inject()
}
