/*
 * Holds the component, qualifier and parameters needed to fetch an Android Context from Koin, and
 * performs the fetch only when invoke runs.
 */
package at.galvevio.android.meina1.providers.common.util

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
class ProductOptionsUtilityContextInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        // The scope is chosen on every call, so a scoped component's own definitions take
        // precedence and plain components always use the root scope.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

        return scope.get<Context>(qualifier, parameters)
    }
}
