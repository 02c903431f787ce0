/*
 * Supplies an Android Context on demand: every invocation asks Koin again, so the holder keeps a
 * function and not a resolved instance.
 */
package at.galvevio.android.meina1.analytics

import android.content.Context
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is required because the fallback reads the root scope through Koin's internal scope
 * registry.
 */
@OptIn(KoinInternalApi::class)
class MeinA1AnalyticsContextLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> Context {
    /**
     * A null qualifier selects the unqualified definition, and a null parameters lambda means no
     * injection parameters are passed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Context {
        // Resolve from the component's own scope if it has one, else from the root scope
        return ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope)
            .get(Context::class, qualifier, parameters)
    }
}
