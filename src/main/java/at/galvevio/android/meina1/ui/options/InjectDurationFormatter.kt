/*
 * Turns the component's Koin lookup of a DurationFormatter into a function value. The qualifier
 * and parameter supplier are fixed at construction and reused on every invoke, and Koin throws if
 * no definition matches.
 */
package at.galvevio.android.meina1.ui.options

import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import android.content.ComponentCallbacks
import at.galvevio.android.meina1.providers.common.formatter.DurationFormatter

class InjectDurationFormatter(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : () -> DurationFormatter {
    override fun invoke(): DurationFormatter =
        thisInject.getKoin().get(DurationFormatter::class, qualifier, parameters)
}
