/*
 * Gives deferred access to a DurationFormatter held in Koin, with the scope picked from the
 * supplied component at each call.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.providers.common.formatter.DurationFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ActiveOptionsFixedAdapterInjectDurationFormatter(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<DurationFormatter> {
   /**
    * Inputs are fixed at construction, so every call repeats the same lookup and throws alike if
    * no definition matches.
    */
   override operator fun invoke() : DurationFormatter = ((if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<DurationFormatter>(DurationFormatter::class, qualifier, parameters))
}
