/*
 * Delays resolving a DurationFormatter from Koin until invoke runs, using the stored component to
 * decide which scope the lookup goes through.
 */
package at.galvevio.android.meina1.providers.common.util

import at.galvevio.android.meina1.providers.common.formatter.DurationFormatter
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [DurationFormatter] from the component's scope, or from the root scope
 */
@OptIn(KoinInternalApi::class)
class ProductOptionsUtilityDurationFormatterInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // If the component carries a scope, the lookup uses that scope, and otherwise it uses the
        // root scope of the component's Koin instance.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

        // The parameters are passed through unchanged to the definition, and a missing definition
        // makes Koin throw.
        return scope.get<DurationFormatter>(qualifier, parameters)
    }
}
