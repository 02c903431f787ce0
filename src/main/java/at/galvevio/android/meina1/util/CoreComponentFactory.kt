/*
 * Koin definition function that ignores the scope and parameters and builds a new
 * CachingMiddlewareServiceClient on every invocation, so each resolution through it gets its own
 * client.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.core.CachingMiddlewareServiceClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CoreComponentFactory: (Scope, ParametersHolder) -> CachingMiddlewareServiceClient {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CachingMiddlewareServiceClient {
        return CachingMiddlewareServiceClient()
    }

}
