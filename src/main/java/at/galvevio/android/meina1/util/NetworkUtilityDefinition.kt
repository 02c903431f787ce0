/*
 * Koin definition that ignores scope and parameters and returns a new NetworkUtility on every
 * invocation.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NetworkUtilityDefinition : Function2<Scope, ParametersHolder, NetworkUtility> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): NetworkUtility {
        return NetworkUtility()
    }
}
