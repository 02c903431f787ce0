/*
 * Builds a new MiddlewareContext each time it is invoked, ignoring the Koin scope and parameters
 * holder it receives.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.core.MiddlewareContext

class CoreServiceSingleFactory : Function2<Scope, ParametersHolder, MiddlewareContext> {

    override fun invoke(scope: Scope, fn: ParametersHolder): MiddlewareContext {
        return MiddlewareContext()
    }
}
