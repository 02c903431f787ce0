/*
 * Builds a new CommonProvider on every call and ignores both the Koin scope and the parameters it
 * is given.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.CommonProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CommonProviderDefinition : Function2<Scope, ParametersHolder, CommonProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): CommonProvider {
        return CommonProvider()
    }
}
