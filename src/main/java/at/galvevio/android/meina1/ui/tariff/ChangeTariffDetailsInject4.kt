/*
 * Wraps a Koin lookup of MobileDataSource in a no-argument function, so the lookup runs when the
 * function is invoked rather than at construction.
 */
package at.galvevio.android.meina1.ui.tariff

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import at.galvevio.android.meina1.providers.mobile.MobileDataSource

class ChangeTariffDetailsInject4(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> MobileDataSource {
    override fun invoke(): MobileDataSource {
        // A null qualifier selects the unqualified definition.
        return callbacks.get(qualifier, parameters)
    }
}
