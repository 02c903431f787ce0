/*
 * Koin definition lambda that ignores both its scope and parameters arguments and returns a newly
 * built MobilPointsProvider.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.mobile.MobilPointsProvider
import org.koin.core.scope.Scope

class MobilPointsProviderSingle : Function2<Scope, ParametersHolder, Any> {
    public override fun invoke(scope: Scope, parameters: ParametersHolder): Any = MobilPointsProvider()
}
