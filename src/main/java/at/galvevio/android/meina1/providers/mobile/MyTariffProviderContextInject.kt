/*
 * Wraps an Android Context lookup in a Function0, and invoke resolves through the component's own
 * scope when it has one.
 */
package at.galvevio.android.meina1.providers.mobile

import android.content.Context
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [Context] from the component's scope, or from the root scope
 */
@OptIn(KoinInternalApi::class)
class MyTariffProviderContextInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any?> {
    override fun invoke(): Any {
        // A component that is not a KoinScopeComponent has no scope of its own, so the lookup
        // falls back to the root scope of its Koin instance.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

        // The qualifier may be null to select the default Context definition, and a missing
        // definition throws rather than returning null.
        return scope.get<Context>(qualifier, parameters)
    }
}
