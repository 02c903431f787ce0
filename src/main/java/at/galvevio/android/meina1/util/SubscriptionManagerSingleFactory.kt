package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.subscription.SubscriberContext

/**
 * Returns a new SubscriberContext on each call; both arguments are ignored.
 */
class SubscriptionManagerSingleFactory: Function2<Scope, ParametersHolder, SubscriberContext> {
    override fun invoke(scope: Scope, fn: ParametersHolder): SubscriberContext = SubscriberContext()

}
