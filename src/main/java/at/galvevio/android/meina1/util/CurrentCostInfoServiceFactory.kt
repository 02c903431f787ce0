/*
 * Koin definition function that builds a fresh CurrentCostInfoService with no arguments on every
 * call, ignoring scope and passed parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.service.CurrentCostInfoService

internal class CurrentCostInfoServiceFactory : Function2<Scope, ParametersHolder, CurrentCostInfoService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CurrentCostInfoService {
        return CurrentCostInfoService()
    }
}
