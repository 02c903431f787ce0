package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class ActiveOptionsXploreTvAdapterInjectSubscriberContext(
	private val component: KoinComponent, private val qualifier: Ca.a_2?, private val
	parameters: Function0<*>?
) : Function0<SubscriberContext> {
	override fun invoke(): SubscriberContext {
        // The type check picks the source on every call: the component's own scope if it has one,
        // else getKoin().a.d.
        return (if (component is KoinScopeComponent) {
						component.getScope()
					}
					else {
						(component.getKoin().a.d)
					}).b<SubscriberContext>(qualifier, parameters, SubscriberContext::class)
	}
}
