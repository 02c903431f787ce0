/*
 * Returns a new ServiceFactory from its empty constructor, disregarding the Koin scope and
 * parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceFactorySingle : Function2<Scope, ParametersHolder, ServiceFactory> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): ServiceFactory = ServiceFactory()
}
