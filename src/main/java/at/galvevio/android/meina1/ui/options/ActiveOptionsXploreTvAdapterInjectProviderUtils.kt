/*
 * Defers resolution of ProviderUtils to invoke time, looking it up in Koin on every call rather
 * than once when this object is built.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.providers.common.util.ProviderUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ActiveOptionsXploreTvAdapterInjectProviderUtils(
	private val component: KoinComponent, private val qualifier: Qualifier?, private val
	parameters: ParametersDefinition?
) : Function0<ProviderUtils> {
	override fun invoke(): ProviderUtils {
        // A KoinScopeComponent resolves within its own scope; any other component uses the Koin
        // root scope.
        return (if (component is KoinScopeComponent) {
						component.scope
					}
					else {
						component.getKoin().scopeRegistry.rootScope
					}).get<ProviderUtils>(ProviderUtils::class, qualifier, parameters)
	}
}
