package session

import subscriber.Subscriber

/**
 * The products of the logged-in user as the middleware layer sees them.
 */
interface SubscriptionManager {

    /**
     * Whether the contract data (CTR-SUBSCRIPTIONS) of a login is present.
     */
    fun hasContract(): Boolean

    /**
     * The product the user has selected.
     */
    fun getCurrentSubscriber(): Subscriber

    fun currentSubscriber(): Subscriber = getCurrentSubscriber()

    /**
     * The product used when none is selected: primary products first, mobile before fixed.
     */
    fun findDefaultSubscriber(): Subscriber
}
