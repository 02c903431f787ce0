/*
 * Defers fetching a DataListRenderer from Koin until invoked, letting callers hold a plain
 * function instead of the resolved object.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.util.DataListRenderer
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ActiveOptionsAdapterInject1(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<DataListRenderer> {
   /**
    * Scope components resolve in their own scope, others in the root scope; the qualifier and
    * parameters pass through unchanged.
    */
   override operator fun invoke() : DataListRenderer = ((if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<DataListRenderer>(DataListRenderer::class, qualifier, parameters))
}
