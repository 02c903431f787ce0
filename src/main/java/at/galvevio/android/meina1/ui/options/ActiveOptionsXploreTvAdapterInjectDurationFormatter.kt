package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.providers.common.formatter.DurationFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class ActiveOptionsXploreTvAdapterInjectDurationFormatter(
	private val component: KoinComponent, private val qualifier: Ca.a_2?, private val
	parameters: Function0<*>?
) : Function0<DurationFormatter> {
	/**
	 * Each call repeats the lookup with the given qualifier and parameters; this class keeps no
	 * resolved instance itself.
	 */
	override fun invoke(): DurationFormatter {
        return (if (component is KoinScopeComponent) {
						component.getScope()
					}
					else {
						(component.getKoin().a.d)
					}).b<DurationFormatter>(qualifier, parameters,
				DurationFormatter::class)
	}
}
