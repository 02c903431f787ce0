/*
 * Returns a fresh LinkProvider on each call, ignoring the Koin scope and parameters, so no
 * instance is shared between resolutions.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.providers.common.LinkProvider

class LinkProviderFactory : Function2<Scope, ParametersHolder, LinkProvider> {
    override fun invoke(scope: Scope, parametersDefinition: ParametersHolder): LinkProvider {
        return LinkProvider()
    }
}
