/*
 * Supplies a Koin definition for BFreeTariffService that builds a new instance per call and leaves
 * the scope and parameters unused.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.BFreeTariffService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class BFreeTariffServiceFactory : Function2<Scope, ParametersHolder, BFreeTariffService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BFreeTariffService {
        return BFreeTariffService()
    }
}
