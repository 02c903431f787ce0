/*
 * Koin factory that ignores its scope and parameters and builds a new ValueAddedService each time
 * it is invoked.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.service.vas.ValueAddedService

class ValueAddedServiceFactory : Function2<Scope, ParametersHolder, ValueAddedService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ValueAddedService =
        ValueAddedService()
}
