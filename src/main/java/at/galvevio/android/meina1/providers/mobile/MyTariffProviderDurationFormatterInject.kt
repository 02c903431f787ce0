/*
 * Defers the Koin lookup of a DurationFormatter behind a no-argument function, taking the
 * component, qualifier and parameters given at construction.
 */
package at.galvevio.android.meina1.providers.mobile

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
class MyTariffProviderDurationFormatterInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any?> {
    override fun invoke(): Any {
        // A scoped component resolves inside its own scope, so definitions declared there take
        // precedence, while any other component uses the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

        // Each call is a separate lookup, and the parameters are handed to the definition
        // unchanged; an unresolvable request throws.
        return scope.get<DurationFormatter>(qualifier, parameters)
    }
}
