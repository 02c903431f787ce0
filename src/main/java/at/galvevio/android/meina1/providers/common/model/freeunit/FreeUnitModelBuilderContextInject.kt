/*
 * Packs a single Koin lookup of an Android Context into a Function0, and each invoke resolves it
 * again from the scope picked at call time.
 */
package at.galvevio.android.meina1.providers.common.model.freeunit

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
class FreeUnitModelBuilderContextInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

        // A null qualifier selects the untagged Context definition, and Koin throws rather than
        // returning null when no matching definition exists.
        return scope.get<Context>(qualifier, parameters)
    }
}
