/*
 * Resolves a BFreeTariffProvider from Koin on demand, with the stored qualifier and parameters
 * fixed at construction and applied on each invoke.
 */
package at.galvevio.android.meina1.providers.mobile

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [BFreeTariffProvider] from the component's scope, or from the root scope
 */
@OptIn(KoinInternalApi::class)
class MyTariffFactoryInject2(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any?> {
    override fun invoke(): Any {
        // The type check runs on every call, so a KoinScopeComponent always resolves through its
        // own scope and anything else through the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

        // Koin throws when no BFreeTariffProvider definition matches the qualifier, so invoke
        // never returns null.
        return scope.get<BFreeTariffProvider>(qualifier, parameters)
    }
}
