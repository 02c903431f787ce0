/*
 * Yields a CacheManager on each call by resolving the ServiceCache binding from the component's
 * Koin container with the stored qualifier and parameters.
 */
package at.galvevio.android.meina1.ui.options

import org.koin.core.qualifier.Qualifier
import cache.CacheManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import android.content.ComponentCallbacks
import app.cache.ServiceCache

class InjectCacheManager(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> CacheManager {
    /**
     * The ServiceCache result is returned as its CacheManager supertype.
     */
    override fun invoke(): CacheManager =
        thisInject.getKoin().get(ServiceCache::class, qualifier, parameters)
}
