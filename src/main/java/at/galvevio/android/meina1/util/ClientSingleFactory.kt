package at.galvevio.android.meina1.util

import app.subscription.SubscriptionMapper

/**
 * Returns a new SubscriptionMapper on each call; both arguments are ignored.
 */
class ClientSingleFactory: Function2<qd.a_2, md.a_2, SubscriptionMapper> {
    override fun invoke(scope: qd.a_2, fn: md.a_2): SubscriptionMapper = SubscriptionMapper()

}
