package at.galvevio.android.meina1.ui.options

import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import android.content.ComponentCallbacks
import app.cache.ServiceCache

/**
 * Supplies a ServiceCache when invoked; every call runs the lookup again with the stored qualifier
 * and parameters.
 */
class InjectCacheManager(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> ServiceCache {
    override fun invoke(): ServiceCache =
        thisInject.getKoin().get(ServiceCache::class, qualifier, parameters)
}
