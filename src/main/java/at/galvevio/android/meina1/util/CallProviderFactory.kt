/*
 * Supplies a Koin definition that returns a new CallProvider per call and never reads its scope or
 * parameters.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.CallProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CallProviderFactory : Function2<Scope, ParametersHolder, CallProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CallProvider {
        return CallProvider()
    }
}
