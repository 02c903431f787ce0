package at.galvevio.android.meina1.ui.tariff

import android.content.ComponentCallbacks
import app.cache.ServiceCache
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Returns the ServiceCache on each invoke. The qualifier and parameters are passed through as
 * given, and either may be null.
 */
class ChangeTariffDetailsInject5(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ServiceCache {
    override fun invoke(): ServiceCache {
        return callbacks.get(qualifier, parameters)
    }
}
