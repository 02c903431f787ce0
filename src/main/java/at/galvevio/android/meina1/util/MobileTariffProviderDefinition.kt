/*
 * Koin definition that builds a new RioCountriesProvider with no arguments each time it is
 * invoked; it does not use the scope or the parameters.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.RioCountriesProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MobileTariffProviderDefinition : Function2<Scope, ParametersHolder, RioCountriesProvider> {
    override fun invoke(@Suppress("UNUSED_PARAMETER") scope: Scope, @Suppress("UNUSED_PARAMETER") parameters: ParametersHolder): RioCountriesProvider = RioCountriesProvider()
}
