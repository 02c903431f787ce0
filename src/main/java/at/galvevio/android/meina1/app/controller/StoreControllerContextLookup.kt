/*
 * Provides the Context through a Koin lookup performed on each invocation. Nothing is resolved
 * when this object is constructed.
 */
package at.galvevio.android.meina1.app.controller

import android.content.Context
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The component, qualifier and parameters are fixed at construction, so every call runs the same
 * query.
 */
class StoreControllerContextLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Context {
    /**
     * Koin decides whether repeated calls share one Context, and if no definition matches, get
     * throws rather than returning null.
     */
    @Suppress("UNCHECKED_CAST")
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Context {
        // Resolve from the component's own scope if it has one, else from the root scope
        return ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope)
            .get<Context>(Context::class, qualifier, parameters)
    }
}
