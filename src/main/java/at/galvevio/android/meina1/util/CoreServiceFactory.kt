/*
 * Koin definition lambda that creates a new PublicServiceConfigFactory each time it is invoked.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import at.galvevio.android.meina1.mwc.core.PublicServiceConfigFactory

class CoreServiceFactory : (Scope, ParametersHolder) -> PublicServiceConfigFactory {
    /**
     * Scope and parameters are ignored, so nothing is resolved from the container.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PublicServiceConfigFactory = PublicServiceConfigFactory()
}
