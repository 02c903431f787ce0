/*
 * Resolves a DurationFormatter through Koin on demand, wrapped as a no-argument function so
 * callers can hold it and ask for the dependency later, for example from a lazy delegate.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.providers.common.formatter.DurationFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MediaboxFixedAdapterDurationFormatterInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<DurationFormatter> {

    /**
     * Nothing is cached here: each call repeats the lookup with the same qualifier and parameters.
     */
    override fun invoke(): DurationFormatter {
        // Scoped components resolve from their own scope, all others from the root scope.
        return if (component is KoinScopeComponent) {
            component.scope.get<DurationFormatter>(qualifier, parameters)
        } else {
            component.getKoin().get<DurationFormatter>(qualifier, parameters)
        }
    }
}
