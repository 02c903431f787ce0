/*
 * Wraps a Koin lookup of SubscriberContext as a no-argument function, so each call performs the
 * lookup afresh against the component's scope.
 */
package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.mwc.core.subscriber.SubscriberContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@OptIn(KoinInternalApi::class)
class ActiveOptionsAdapterInject6(private val component: KoinComponent, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<SubscriberContext> {
   /**
    * Koin's get throws when no matching definition is registered, so a missing SubscriberContext
    * surfaces at call time, not at construction.
    */
   override operator fun invoke() : SubscriberContext = ((if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get<SubscriberContext>(SubscriberContext::class, qualifier, parameters))
}
