package at.galvevio.android.meina1.util

import app.subscription.SubscriptionManager2

/**
 * Returns a new SubscriptionManager2 on each call; both arguments are ignored.
 */
class SubscriptionManagerSingleFactory: Function2<qd.a_2, md.a_2, SubscriptionManager2> {
    override fun invoke(scope: qd.a_2, fn: md.a_2): SubscriptionManager2 = SubscriptionManager2()

}
