/*
 * Wraps a Koin lookup of PriceFormatter in a Function0, so resolution happens when the function is
 * invoked rather than when it is built.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.providers.common.formatter.PriceFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * A null qualifier selects the unqualified PriceFormatter definition, and null parameters pass no
 * injection parameters.
 */
class MediaboxFixedAdapterPriceFormatterInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<PriceFormatter> {

    override fun invoke(): PriceFormatter {
        // Scoped components resolve from their own scope, all others from the root scope.
        return if (component is KoinScopeComponent) {
            component.scope.get<PriceFormatter>(qualifier, parameters)
        } else {
            component.getKoin().get<PriceFormatter>(qualifier, parameters)
        }
    }
}
