/*
 * Supplies a Koin definition that returns a new OfferProvider per call and never reads its scope
 * or parameters.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.common.OfferProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OfferProviderFactory : Function2<Scope, ParametersHolder, OfferProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): OfferProvider {
        return OfferProvider()
    }
}
