/*
 * Builds a new ServiceCache on every call and ignores the Koin scope and parameters it receives.
 */
package at.galvevio.android.meina1.util

import app.cache.ServiceCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ServiceCacheDefinition : Function2<Scope, ParametersHolder, ServiceCache> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ServiceCache {
        return ServiceCache()
    }
}
