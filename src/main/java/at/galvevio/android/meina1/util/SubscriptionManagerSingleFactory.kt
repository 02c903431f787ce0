package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.subscription.SubscriptionManager2

/**
 * Returns a new SubscriptionManager2 on each call; both arguments are ignored.
 */
class SubscriptionManagerSingleFactory: Function2<Scope, ParametersHolder, SubscriptionManager2> {
    override fun invoke(scope: Scope, fn: ParametersHolder): SubscriptionManager2 = SubscriptionManager2()

}
