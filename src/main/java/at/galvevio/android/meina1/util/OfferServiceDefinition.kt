/*
 * Koin definition that ignores its scope and parameters and returns a new OfferService, built
 * without arguments, each time.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.mwc.service.OfferService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OfferServiceDefinition : Function2<Scope, ParametersHolder, OfferService> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): OfferService {
        return OfferService()
    }
}
