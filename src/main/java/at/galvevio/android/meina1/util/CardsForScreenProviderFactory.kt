/*
 * Koin factory that ignores its scope and parameters and returns a new CardsForScreenProvider each
 * time it is invoked.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.common.CardsForScreenProvider

class CardsForScreenProviderFactory : Function2<Scope, ParametersHolder, CardsForScreenProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardsForScreenProvider =
        CardsForScreenProvider()
}
