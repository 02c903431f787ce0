/*
 * Koin definition function that ignores the scope and parameters and returns a new RIOInfoProvider
 * on every invocation, so each resolution gets its own instance.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.RIOInfoProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MobileProviderFactory: (Scope, ParametersHolder) -> RIOInfoProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RIOInfoProvider {
        return RIOInfoProvider()
    }

}
