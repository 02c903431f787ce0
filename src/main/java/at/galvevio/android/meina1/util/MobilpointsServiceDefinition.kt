/*
 * Koin definition that ignores the scope and parameters it is given and returns a new
 * MobilpointsService, constructed without arguments, on each call.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.MobilpointsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MobilpointsServiceDefinition : Function2<Scope, ParametersHolder, MobilpointsService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MobilpointsService {
        return MobilpointsService()
    }
}
