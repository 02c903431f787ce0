package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.mobile.TariffComparisonProvider

/**
 * Returns a new TariffComparisonProvider on each call; both arguments are ignored.
 */
class MobileProviderSingleFactory: Function2<Scope, ParametersHolder, TariffComparisonProvider> {
    override fun invoke(scope: Scope, fn: ParametersHolder): TariffComparisonProvider = TariffComparisonProvider()

}
