/*
 * Builds a FreeUnitCounterService as a Koin definition function.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.service.FreeUnitCounterService
import org.koin.core.scope.Scope

class FreeUnitCounterServiceFactory : Function2<Scope, ParametersHolder, FreeUnitCounterService> {

    /**
     * Scope and parameters go unused; every call returns a fresh service.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FreeUnitCounterService = FreeUnitCounterService()
}
