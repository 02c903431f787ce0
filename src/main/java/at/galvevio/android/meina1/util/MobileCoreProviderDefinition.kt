/*
 * Koin definition function that returns a new AvailableOptionsProvider on every invocation; the
 * scope and parameters it receives play no part.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.mobile.AvailableOptionsProvider

class MobileCoreProviderDefinition : Function2<Scope, ParametersHolder, AvailableOptionsProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AvailableOptionsProvider {
        return AvailableOptionsProvider()
    }
}
