/*
 * Koin definition function that builds a fresh FreeUnitsProvider on every call, ignoring the scope
 * and any passed parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.mobile.FreeUnitsProvider

internal class FreeUnitsProviderFactory : Function2<Scope, ParametersHolder, FreeUnitsProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FreeUnitsProvider {
        return FreeUnitsProvider()
    }
}
