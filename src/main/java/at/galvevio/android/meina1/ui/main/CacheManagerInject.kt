/*
 * Wraps a Koin lookup of CacheManager in a function object, so the cache manager is resolved
 * through the given ComponentCallbacks only when invoked.
 */
package at.galvevio.android.meina1.ui.main

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.mwc.core.cache.CacheManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CacheManagerInject(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
): (() -> CacheManager) {
    override fun invoke(): CacheManager {
        // Each call repeats the lookup and keeps nothing between calls.
        return callbacks.getKoin().get(CacheManager::class, qualifier, parameters)
    }
}
