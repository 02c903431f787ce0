/*
 * Acts as a Koin definition for AvailableTariffsPostpaidProvider, returning a new instance on
 * every call and ignoring both the scope and the supplied parameters.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.AvailableTariffsPostpaidProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AvailableTariffsPostpaidProviderFactory : Function2<Scope, ParametersHolder, AvailableTariffsPostpaidProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AvailableTariffsPostpaidProvider {
        return AvailableTariffsPostpaidProvider()
    }
}
