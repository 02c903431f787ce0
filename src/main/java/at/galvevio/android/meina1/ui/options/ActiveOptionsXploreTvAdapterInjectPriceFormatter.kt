package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.providers.common.formatter.PriceFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class ActiveOptionsXploreTvAdapterInjectPriceFormatter(
	private val component: KoinComponent, private val qualifier: Ca.a_2?, private val
	parameters: Function0<*>?
) : Function0<PriceFormatter> {
	override fun invoke(): PriceFormatter {
        // A KoinScopeComponent resolves from its own scope; any other component goes through its
        // Koin instance's a.d.
        return (if (component is KoinScopeComponent) {
						component.getScope()
					}
					else {
						(component.getKoin().a.d)
					}).b<PriceFormatter>(qualifier, parameters, PriceFormatter::class)
	}
}
