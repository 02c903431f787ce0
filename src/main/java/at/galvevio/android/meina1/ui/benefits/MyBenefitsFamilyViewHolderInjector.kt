/*
 * Wraps a Koin lookup of RemoteConfig in a function object, capturing the component, qualifier and
 * parameters now and resolving only on each invoke.
 */
package at.galvevio.android.meina1.ui.benefits

import at.galvevio.android.meina1.util.RemoteConfig
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the RemoteConfig from the component's own scope, or from the root scope otherwise
class MyBenefitsFamilyViewHolderInjector(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> Any? {
    /**
     * The opt-in is needed because scopeRegistry is Koin internal API.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The result is typed Any?, so callers must cast; Koin's get throws, rather than returning
        // null, when no definition matches.
        return scope.get<RemoteConfig>(qualifier, parameters)
    }
}
