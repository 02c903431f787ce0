/*
 * Fetches a Context from Koin whenever it is invoked, letting callers hold a cheap function and
 * pay for resolution only when they use it.
 */
package at.galvevio.android.meina1.app.preferences

import android.content.Context
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Root scope access goes through the internal scope registry, which is why the opt-in is present.
 */
@OptIn(KoinInternalApi::class)
class SecurePreferencesControllerContextLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Context {
    /**
     * A null qualifier means the default Context binding, and failures to resolve surface as
     * exceptions from get.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Context {
        // Resolve from the component's own scope if it has one, else from the root scope
        return ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope)
            .get(Context::class, qualifier, parameters)
    }
}
