/*
 * Builds a new MiddlewareErrorHandler each time Koin invokes it and ignores both the scope and the
 * parameters passed to it.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.core.MiddlewareErrorHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MiddlewareErrorHandlerDefinition : Function2<Scope, ParametersHolder, MiddlewareErrorHandler> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MiddlewareErrorHandler {
        return MiddlewareErrorHandler()
    }
}
