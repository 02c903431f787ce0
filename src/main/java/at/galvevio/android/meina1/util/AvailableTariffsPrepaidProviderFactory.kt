/*
 * Acts as a Koin definition for AvailableTariffsPrepaidProvider, returning a new instance on every
 * call and ignoring both the scope and the supplied parameters.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.AvailableTariffsPrepaidProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AvailableTariffsPrepaidProviderFactory : Function2<Scope, ParametersHolder, AvailableTariffsPrepaidProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AvailableTariffsPrepaidProvider {
        return AvailableTariffsPrepaidProvider()
    }
}
