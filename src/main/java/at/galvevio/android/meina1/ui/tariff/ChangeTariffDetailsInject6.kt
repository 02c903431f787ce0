/*
 * Defers resolving PreferenceHelper from Koin until this function object is invoked, using the
 * component callbacks it was built with.
 */
package at.galvevio.android.meina1.ui.tariff

import android.content.ComponentCallbacks
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import at.galvevio.android.meina1.util.PreferenceHelper

class ChangeTariffDetailsInject6(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> PreferenceHelper {
    override fun invoke(): PreferenceHelper {
        // Null parameters resolve the definition without injected arguments.
        return callbacks.get(qualifier, parameters)
    }
}
