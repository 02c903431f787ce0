/*
 * Koin definition that ignores its scope and parameters and returns a new UtilProvider on each
 * call.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UtilProviderDefinition : Function2<Scope, ParametersHolder, UtilProvider> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): UtilProvider {
        return UtilProvider()
    }
}
