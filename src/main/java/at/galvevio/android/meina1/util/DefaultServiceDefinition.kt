package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition that hands out the FreeUnitsUtility object.
 */
class DefaultServiceDefinition : Function2<Scope, ParametersHolder, FreeUnitsUtility> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = FreeUnitsUtility
}
