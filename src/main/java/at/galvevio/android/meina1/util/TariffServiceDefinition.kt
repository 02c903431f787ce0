/*
 * Koin definition that builds a new TariffService each time it is invoked, without reading the
 * scope or the parameters.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.TariffService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TariffServiceDefinition : Function2<Scope, ParametersHolder, TariffService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TariffService()
}
