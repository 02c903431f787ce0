/*
 * Koin definition function that builds a new LogoutService on every call, consulting neither the
 * scope nor the parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.core.service.LogoutService

class CoreServiceDefinition : Function2<Scope, ParametersHolder, LogoutService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LogoutService {
        return LogoutService()
    }
}
