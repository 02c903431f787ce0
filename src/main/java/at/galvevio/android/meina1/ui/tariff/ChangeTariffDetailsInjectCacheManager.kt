/*
 * Supplies CacheManager from Koin on demand: each invoke repeats the lookup with the same stored
 * qualifier and parameters, reached through the component callbacks.
 */
package at.galvevio.android.meina1.ui.tariff

import android.content.ComponentCallbacks
import cache.CacheManager
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChangeTariffDetailsInjectCacheManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> CacheManager {
    override fun invoke(): CacheManager {
        return callbacks.get(qualifier, parameters)
    }
}
