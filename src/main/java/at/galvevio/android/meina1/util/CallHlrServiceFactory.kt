/*
 * Koin factory that ignores its scope and parameters and builds a new CallHlrService each time it
 * is invoked.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.service.callhlr.CallHlrService

class CallHlrServiceFactory : Function2<Scope, ParametersHolder, CallHlrService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CallHlrService =
        CallHlrService()
}
