package at.galvevio.android.meina1.analytics

import analytics2.AnalyticsHelper
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Hands out an AnalyticsHelper on each call. Whether it is the same instance every time depends
 * on how the Koin definition is declared.
 */
@OptIn(KoinInternalApi::class)
class MeinA1AnalyticsUtilAnalyticsTrackerLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> AnalyticsHelper {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): AnalyticsHelper {
        // Resolve from the component's own scope if it has one, else from the root scope
        return ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope)
            .get(AnalyticsHelper::class, qualifier, parameters)
    }
}
