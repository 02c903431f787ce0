/*
 * Builds a MapsProvider as a Koin definition function.
 */
package at.galvevio.android.meina1.util

import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.mobile.MapsProvider
import org.koin.core.scope.Scope

class MapsProviderFactory : Function2<Scope, ParametersHolder, MapsProvider> {

    /**
     * Ignores both arguments; each call makes a new provider.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): MapsProvider = MapsProvider()
}
