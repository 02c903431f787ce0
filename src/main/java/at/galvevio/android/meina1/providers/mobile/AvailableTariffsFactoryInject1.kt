/*
 * Defers one Koin lookup of an AvailableTariffsSource behind a Function0, taking the scope from
 * the stored component each time invoke runs.
 */
package at.galvevio.android.meina1.providers.mobile

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [AvailableTariffsSource] from the component's scope, or from the root scope
 */
@OptIn(KoinInternalApi::class)
class AvailableTariffsFactoryInject1(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any?> {
    /**
     * The narrower non-null return type is allowed because it is a subtype of Any?, and a missing
     * definition throws instead of returning null.
     */
    override fun invoke(): Any {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

        return scope.get<AvailableTariffsSource>(qualifier, parameters)
    }
}
