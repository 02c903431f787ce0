/*
 * Holds a deferred Koin lookup of a SnippetService, resolved from the component's scope or the
 * root scope whenever invoke is called.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.mwc.core.service.SnippetService
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves the [SnippetService] from the component's scope, or from the root scope
 */
@OptIn(KoinInternalApi::class)
class SnippetProviderServiceInject(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any?> {
    override fun invoke(): Any {
        // The choice of scope is repeated on each call, so a scoped component resolves its own
        // definitions first and a plain component goes straight to the root.
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope

        // Parameters pass through to the SnippetService definition unchanged, and a missing
        // definition makes Koin throw instead of yielding null.
        return scope.get<SnippetService>(qualifier, parameters)
    }
}
