/*
 * Gives a Function0 that resolves the SubscriberContext from Koin at invoke time, choosing the
 * component's own scope when it has one and the root scope otherwise.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ActiveOptionsXploreTvAdapterInjectSubscriberContext(
	private val component: KoinComponent, private val qualifier: Qualifier?, private val
	parameters: ParametersDefinition?
) : Function0<SubscriberContext> {
	/**
	 * A null qualifier or null parameters are passed to get unchanged; each call repeats the
	 * lookup.
	 */
	override fun invoke(): SubscriberContext {
        return (if (component is KoinScopeComponent) {
						component.scope
					}
					else {
						component.getKoin().scopeRegistry.rootScope
					}).get<SubscriberContext>(SubscriberContext::class, qualifier, parameters)
	}
}
