package at.galvevio.android.meina1.ui.main

import android.content.ComponentCallbacks
import at.galvevio.android.meina1.mwc.core.cache.CacheManager

// Resolves a CacheManager from the dependency scope of the given callbacks when invoked.
class CacheManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Ca.a_2?,
    private val parameters: Function0<*>?
) : Function0<CacheManager> {

    /**
     * Each invoke resolves again because no result is held here; qualifier and parameters are
     * forwarded unchanged, null included.
     */
    override fun invoke(): CacheManager =
        P6.l_2.b(callbacks).b(qualifier, parameters, CacheManager::class)
}
