/*
 * Returns a new CommonProvider from its no-argument constructor, shaped as a Koin definition
 * function that ignores both scope and parameters.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.CommonProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommonProviderSingle : Function2<Scope, ParametersHolder, CommonProvider> {
    override fun invoke(_scope: Scope, _params: ParametersHolder): CommonProvider = CommonProvider()
}
