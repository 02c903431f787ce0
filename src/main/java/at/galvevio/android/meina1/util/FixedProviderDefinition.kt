/*
 * Koin definition that, despite its name, produces a MyInternetUsageProvider, creating a new one
 * on each invocation and ignoring scope and parameters.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.fixed.MyInternetUsageProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FixedProviderDefinition : Function2<Scope, ParametersHolder, MyInternetUsageProvider> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MyInternetUsageProvider {
        return MyInternetUsageProvider()
    }
}
