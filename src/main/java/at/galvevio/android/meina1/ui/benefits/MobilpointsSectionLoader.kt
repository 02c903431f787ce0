/*
 * Runs one element load per postpaid mobile subscriber in parallel and waits for all of them
 * before deciding whether the section appears.
 */
package at.galvevio.android.meina1.ui.benefits

import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import kotlinx.coroutines.CoroutineScope
import subscriber.Subscriber
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class MobilpointsSectionLoader(private val screen: MyBenefitsProvider) {

    suspend fun load(
        scope: CoroutineScope
    ): BenefitsMobilpointsItem? {
        val mobilpoints = mutableListOf<BenefitsMobilpointsElement>()
        val eligibleSubscribers =
            screen.subscriberStore().value
                .subscribers.values.filter { it.isMobilpointsEligible() }

        // The Boolean results are ignored, so a subscriber whose load failed is simply missing
        // from the list.
        eligibleSubscribers.map { subscriber ->
            scope.async {
                MobilpointsElementLoader(screen).load(subscriber, mobilpoints)
            }
        }.awaitAll()

        // Null when there are no eligible subscribers or every load failed, so the list leaves the
        // section out.
        return if (mobilpoints.isEmpty()) null
        else BenefitsMobilpointsItem(mobilpoints)
    }

}

/**
 * Mobilpoints are collected on mobile contracts, that is postpaid mobile lines.
 */
private fun Subscriber.isMobilpointsEligible(): Boolean =
    subscriberType() == SubscriberType.MOBILE_POSTPAID
