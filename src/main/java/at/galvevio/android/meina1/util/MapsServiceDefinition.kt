/*
 * Koin definition that ignores its scope and parameters and returns a new MapsService on each
 * invocation.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.MapsService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MapsServiceDefinition : Function2<Scope, ParametersHolder, MapsService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MapsService {
        return MapsService()
    }
}
