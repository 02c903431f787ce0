/*
 * Defers the lookup of a PriceFormatter until invoke, then asks Koin for it with the stored
 * qualifier and parameters.
 */
package at.galvevio.android.meina1.ui.options

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class AvailableOptionsAdapterInjectPriceFormatter(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : kotlin.jvm.functions.Function0<app.format.PriceFormatter> {
  override fun invoke(): app.format.PriceFormatter {
    // Scoped components resolve from their own scope, so definitions bound only to that scope stay
    // reachable; other components use the root scope.
    return  if (component is KoinScopeComponent) {
        component.scope.get(qualifier, parameters)
    } else {
        component.getKoin().scopeRegistry.rootScope.get(qualifier, parameters)
    }
  }
}
