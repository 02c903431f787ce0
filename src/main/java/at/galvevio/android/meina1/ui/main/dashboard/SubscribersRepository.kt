/*
 * Decides which registered subscribers may add a given option and keeps the latest result for the
 * dashboard. updateDashboardFilteredSubscribers calls extractSubscribers, which narrows the
 * subscribers held by SubscriberContext by a type mask. It then runs checkSubscriberCanAddOption
 * on each one that remains. That check first asks the middleware whether either of two option
 * sub-services is enabled, then passes the decision to SubscriberOptionsResolver according to the
 * subscriber's exact type.
 */
package at.galvevio.android.meina1.ui.main.dashboard

import at.galvevio.android.meina1.mwc.core.MiddlewareContext
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.mwc.service.OptionService
import at.galvevio.android.meina1.util.SubscriberOptionsResolver
import at.galvevio.android.meina1.util.parallelFilter
import app.model.OptionSubscribersModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import subscriber.Subscriber
import app.subscription.SubscriberContext

class SubscribersRepository : KoinComponent {

    /**
     * Koin resolves these lazily on first access, so a missing definition fails only when a method
     * first uses it.
     */
    private val serviceInvoker by inject<MiddlewareContext>()
    private val subscriberRegistry by inject<SubscriberContext>()
    private val optionHandler by inject<SubscriberOptionsResolver>()

    /**
     * Stays null until updateDashboardFilteredSubscribers first runs, and each call replaces it
     * wholesale.
     */
    var filteredSubscribers: OptionSubscribersModel? = null

    suspend fun checkSubscriberCanAddOption(subscriber: Subscriber, optionId: String): Boolean {
        val subscriberCanAddOption =
            serviceInvoker.isSubServiceEnabled(OptionService::class.java, "OPT-AVL", subscriber)

        // Used only for the early exit below. The type-specific checks receive just
        // subscriberCanAddOption.
        val subscriberCanAcquireKKW =
            serviceInvoker.isSubServiceEnabled(OptionService::class.java, "OPT-AVL-KKW", subscriber)

        // subscriber can do neither of the two options
        if (!(subscriberCanAddOption || subscriberCanAcquireKKW)) {
            // With both flags false the resolver is never consulted. One true flag, even the
            // second alone, proceeds with subscriberCanAddOption possibly false.
            return false
        }

        return optionHandler.run {
            // Because this when is used as an expression without else, it must name every
            // ExactSubscriberType, so a new type won't compile until it is routed here.
            when (SubscriberContext.toExactType(subscriber)) {
                ExactSubscriberType.MOBILE_PREPAID,
                ExactSubscriberType.MOBILE_POSTPAID,
                ExactSubscriberType.NETCUBE,
                    ->
                    canMobilePrePostPaidSubscriberAddOption(subscriber,
                        optionId,
                        subscriberCanAddOption)

                ExactSubscriberType.FIXED_KOMBI,
                ExactSubscriberType.FIXED_INTERNET_PUR,
                    ->
                    canFixedSubscriberAddOption(optionId,
                        subscriberCanAddOption)

                ExactSubscriberType.ONETV_HOME,
                ExactSubscriberType.ONETV_STREAMING,
                    ->
                    canOneTvSubscriberAddOption(subscriber,
                        optionId,
                        subscriberCanAddOption)

                ExactSubscriberType.CANAL_PLUS,
                ExactSubscriberType.EID,
                ExactSubscriberType.NETFLIX,
                ExactSubscriberType.GENERIC_OTT,
                    ->
                    canOttSubscriberAddOption(optionId,
                        subscriberCanAddOption)

                ExactSubscriberType.EMPTY -> false
            }
        }
    }

    /**
     * Builds the subscribers model for [optionId]. A subscriber list is only built when both
     * [optionId] and [subscriberTypeMask] are present: it holds the registered subscribers whose
     * type matches [subscriberTypeMask] and that can add [optionId]. Otherwise the model carries
     * no subscriber list.
     */
    suspend fun extractSubscribers(
        optionId: String?,
        subscriberTypeMask: Int?,
    ): OptionSubscribersModel {
        // Returned when optionId is null, with no subscriber list.
        val subscribers = OptionSubscribersModel(optionId, null)

        // A null mask leaves matching null, and the final model then carries a null list rather
        // than an empty one.
        val matching =
            subscriberTypeMask?.let { filter ->
                subscriberRegistry.subscribers.values.filter { subscriber ->
                    val exactType = SubscriberContext.toExactType(subscriber)
                    exactType.hasBits(filter)
                }
            }

        // Without an option id, no per-subscriber check can run, so the list-less model is
        // returned.
        if (optionId == null) {
            return subscribers
        }

        // Keeps each mask-matched subscriber whose suspend check returns true. A null matching
        // yields null directly.
        val subscribersThatCanAddOption = matching?.parallelFilter { subscriber ->
            checkSubscriberCanAddOption(subscriber, optionId)
        }

        return OptionSubscribersModel(optionId, subscribersThatCanAddOption)
    }

    /**
     * Updates the dashboard subscribers state with the result of [extractSubscribers] for
     * [optionId] and [subscriberTypeMask].
     */
    suspend fun updateDashboardFilteredSubscribers(
        optionId: String?,
        subscriberTypeMask: Int?,
    ) {
        // Overwrites the field even when the new model carries no list, so earlier results are
        // never merged.
        filteredSubscribers = extractSubscribers(optionId, subscriberTypeMask)
    }
}
