/*
 * Resolves a PriceFormatter through Koin each time it is invoked, not at construction. The
 * qualifier and parameters are held as given, and either may be null; they are passed unchanged to
 * every lookup.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.providers.common.formatter.PriceFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in covers the scopeRegistry access used for the root-scope fallback.
 */
@OptIn(KoinInternalApi::class)
class ActiveOptionsFixedAdapterInjectPriceFormatter(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<PriceFormatter> {
   /**
    * Each invoke resolves PriceFormatter from the component's scope, or from the root scope for a
    * plain KoinComponent.
    */
   override operator fun invoke() : PriceFormatter = ((if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<PriceFormatter>(PriceFormatter::class, qualifier, parameters))
}
