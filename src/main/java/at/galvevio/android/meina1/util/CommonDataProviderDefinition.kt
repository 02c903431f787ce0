/*
 * A Koin definition function that ignores its scope and parameters and returns a new
 * CommonDataProvider on each call.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.common.CommonDataProvider

class CommonDataProviderDefinition : (Scope, ParametersHolder) -> CommonDataProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommonDataProvider = CommonDataProvider()
}
