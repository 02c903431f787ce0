/*
 * Turns the lookup of an AvailableTariffsDependency into a no-argument function, so resolution
 * through Koin happens only when invoke is called.
 */
package at.galvevio.android.meina1.providers.mobile

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [AvailableTariffsDependency] from the component's scope, or from the root scope
 */
@OptIn(KoinInternalApi::class)
class AvailableTariffsFactoryInject2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any?> {
    override fun invoke(): Any {
        // A KoinScopeComponent supplies its own scope; any other KoinComponent is resolved against
        // the root scope of its Koin instance.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

        // A null qualifier targets the untagged definition, and the parameters are forwarded
        // unchanged to the definition's factory.
        return scope.get<AvailableTariffsDependency>(qualifier, parameters)
    }
}
