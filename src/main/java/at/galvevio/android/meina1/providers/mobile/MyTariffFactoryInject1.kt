/*
 * Captures what is needed to resolve a MyTariffSource from Koin and performs the lookup lazily
 * each time invoke is called.
 */
package at.galvevio.android.meina1.providers.mobile

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [MyTariffSource] from the component's scope, or from the root scope
 */
@OptIn(KoinInternalApi::class)
class MyTariffFactoryInject1(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any?> {
    override fun invoke(): Any {
        // A component that owns a scope resolves inside it, so scoped definitions win, while plain
        // components use the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

        // Whether repeated calls return the same instance depends on how the definition is
        // registered, since every call performs a fresh lookup.
        return scope.get<MyTariffSource>(qualifier, parameters)
    }
}
