/*
 * Defers getting RemoteConfig from Koin until the function is called and repeats the lookup on
 * each call, with no caching in this class.
 */
package at.galvevio.android.meina1.mwc.core.cache

import at.galvevio.android.meina1.util.RemoteConfig
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The inputs are stored at construction. A KoinScopeComponent is queried through its own scope,
 * and any other component through the root scope.
 */
@OptIn(KoinInternalApi::class)
class MiddlewareServiceResponseCacheRemoteConfigLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> RemoteConfig {
    /**
     * Forwards qualifier and parameters to get. When Koin holds no matching RemoteConfig
     * definition, the call throws instead of yielding null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): RemoteConfig {
        // Resolve from the component's own scope if it has one, else from the root scope
        return ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope)
            .get(RemoteConfig::class, qualifier, parameters)
    }
}
