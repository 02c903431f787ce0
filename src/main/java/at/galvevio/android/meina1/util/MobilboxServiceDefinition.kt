/*
 * Koin definition that ignores its scope and parameters and returns a MobilboxService built with
 * its no-argument constructor on every call.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.MobilboxService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MobilboxServiceDefinition : Function2<Scope, ParametersHolder, MobilboxService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MobilboxService {
        return MobilboxService()
    }
}
