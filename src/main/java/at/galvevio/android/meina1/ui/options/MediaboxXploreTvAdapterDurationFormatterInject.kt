/*
 * Defers retrieval of a DurationFormatter from Koin until invoked; the component, qualifier and
 * parameters captured at construction fix which definition is requested and which scope serves it.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.providers.common.formatter.DurationFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Whether repeated invocations yield one shared instance depends on how DurationFormatter is
 * registered in Koin, not on this class.
 */
class MediaboxXploreTvAdapterDurationFormatterInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<DurationFormatter> {

    override fun invoke(): DurationFormatter {
        // Scoped components resolve from their own scope, all others from the root scope.
        return if (component is KoinScopeComponent) {
            component.scope.get<DurationFormatter>(qualifier, parameters)
        } else {
            component.getKoin().get<DurationFormatter>(qualifier, parameters)
        }
    }
}
