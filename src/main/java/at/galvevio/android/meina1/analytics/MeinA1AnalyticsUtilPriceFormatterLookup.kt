/*
 * Wraps a Koin lookup of PriceFormatter in a function object, deferring resolution until the first
 * call and repeating it on each later call.
 */
package at.galvevio.android.meina1.analytics

import at.galvevio.android.meina1.providers.common.formatter.PriceFormatter
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Example: a KoinScopeComponent whose scope is S resolves from S, while a plain KoinComponent
 * resolves from the root scope.
 */
@OptIn(KoinInternalApi::class)
class MeinA1AnalyticsUtilPriceFormatterLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> PriceFormatter {
    /**
     * The parameters lambda is passed to Koin as is, and a missing definition makes get throw.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): PriceFormatter {
        // Resolve from the component's own scope if it has one, else from the root scope
        return ((component as? KoinScopeComponent)?.scope ?: component.getKoin().scopeRegistry.rootScope)
            .get(PriceFormatter::class, qualifier, parameters)
    }
}
