/*
 * Wraps the resolution of a ValueAddedService from Koin in a Function0, choosing the scope from
 * the stored component only when invoke runs.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.mwc.service.vas.ValueAddedService
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [ValueAddedService] from the component's scope, or from the root scope
 */
@OptIn(KoinInternalApi::class)
class ValueAddedProviderServiceInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any?> {
    override fun invoke(): Any {
        // A KoinScopeComponent resolves from its own scope, so scoped definitions take priority,
        // and any other component falls back to the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

        // A null qualifier selects the untagged ValueAddedService definition, and the stored
        // parameters are forwarded unchanged; an unresolvable request throws.
        return scope.get<ValueAddedService>(qualifier, parameters)
    }
}
