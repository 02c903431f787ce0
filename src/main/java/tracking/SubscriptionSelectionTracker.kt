package tracking

import analytics2.AnalyticsHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import subscriber.Subscriber

/**
 * Reports to analytics which kind of product the user switched to.
 */
class SubscriptionSelectionTracker : KoinComponent {

    private val analytics: AnalyticsHelper by inject()

    fun trackSubscriberSelection(subscriber: Subscriber) {
        analytics.setLabelParams(subscriber.subscriberType().toString())
        analytics.trackEvent("subscription_selected")
    }
}
