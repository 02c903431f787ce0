package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.core.CachingMiddlewareServiceClient
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition that ignores its arguments and returns a fresh CachingMiddlewareServiceClient
 * each time.
 */
class CoreComponentFactory: (Scope, DefinitionParameters) -> CachingMiddlewareServiceClient {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CachingMiddlewareServiceClient {
        return CachingMiddlewareServiceClient()
    }

}
