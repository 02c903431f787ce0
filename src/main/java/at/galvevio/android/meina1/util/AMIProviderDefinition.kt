/*
 * Supplies an AMIProvider to Koin: each invocation ignores the scope and parameters and constructs
 * a new instance.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.common.AMIProvider

class AMIProviderDefinition: Function2<Scope, ParametersHolder, AMIProvider> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AMIProvider {

        return AMIProvider()
    }
}
