/*
 * Koin definition that ignores its scope and parameters and returns a new FixedOptionsProvider
 * built with its no-argument constructor on every call.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.fixed.FixedOptionsProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FixedOptionsProviderDefinition : Function2<Scope, ParametersHolder, FixedOptionsProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FixedOptionsProvider {
        return FixedOptionsProvider()
    }
}
