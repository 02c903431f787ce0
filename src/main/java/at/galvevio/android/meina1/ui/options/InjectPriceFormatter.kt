/*
 * Defers resolving a PriceFormatter until the function is called, then fetches it from Koin
 * through the component, applying the stored qualifier and parameters again on each call.
 */
package at.galvevio.android.meina1.ui.options

import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import android.content.ComponentCallbacks
import at.galvevio.android.meina1.providers.common.formatter.PriceFormatter

class InjectPriceFormatter(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> PriceFormatter {
    override fun invoke(): PriceFormatter =
        thisInject.getKoin().get(PriceFormatter::class, qualifier, parameters)
}
