/*
 * Koin definition function returning a new SubscriptionMapper on each invocation, ignoring both
 * the scope and the parameters.
 */
package at.galvevio.android.meina1.util

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.subscription.SubscriptionMapper

class ClientSingleFactory: Function2<Scope, ParametersHolder, SubscriptionMapper> {
    override fun invoke(scope: Scope, fn: ParametersHolder): SubscriptionMapper = SubscriptionMapper()

}
