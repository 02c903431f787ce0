/*
 * Koin definition function that builds a fresh FixedProductService on every call, ignoring the
 * scope and any passed parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.service.FixedProductService

internal class FixedProductServiceFactory : Function2<Scope, ParametersHolder, FixedProductService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FixedProductService {
        return FixedProductService()
    }
}
