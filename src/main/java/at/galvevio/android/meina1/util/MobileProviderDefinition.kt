/*
 * Koin definition that constructs a new MobileProvider on every call, without reading the scope or
 * the passed parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.mobile.MobileProvider

class MobileProviderDefinition : Function2<Scope, ParametersHolder, MobileProvider> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): MobileProvider {

        return MobileProvider()
    }
}
