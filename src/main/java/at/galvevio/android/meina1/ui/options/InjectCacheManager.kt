package at.galvevio.android.meina1.ui.options

import Ca.a_2
import P6.b
import android.content.ComponentCallbacks
import at.galvevio.android.meina1.mwc.core.cache.CacheManager

/**
 * Supplies a CacheManager when invoked; every call runs the lookup again with the stored qualifier
 * and parameters.
 */
class InjectCacheManager(
    private val thisInject: ComponentCallbacks,
    private val qualifier: a_2?,
    private val parameters: (() -> Any?)?,
) : () -> CacheManager {
    override fun invoke(): CacheManager =
        thisInject.b().b(qualifier, parameters, CacheManager::class)
}
