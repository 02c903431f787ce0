/*
 * Supplies a Koin definition that returns a new CallService per call, ignoring its scope and
 * parameters.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.CallService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CallServiceFactory : Function2<Scope, ParametersHolder, CallService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CallService {
        return CallService()
    }
}
