package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.providers.common.util.ProviderUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class ActiveOptionsXploreTvAdapterInjectProviderUtils(
	private val component: KoinComponent, private val qualifier: Ca.a_2?, private val
	parameters: Function0<*>?
) : Function0<ProviderUtils> {
	override fun invoke(): ProviderUtils {
        // A scope component is always asked through its own scope, never through a.d, even if both
        // could supply ProviderUtils.
        return (if (component is KoinScopeComponent) {
						component.getScope()
					}
					else {
						(component.getKoin().a.d)
					}).b<ProviderUtils>(qualifier, parameters, ProviderUtils::class)
	}
}
