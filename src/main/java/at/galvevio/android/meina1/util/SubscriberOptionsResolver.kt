/*
 * Checks whether an offer id appears among a subscriber's available or active options, with one
 * check each for fixed, mobile, OneTV and OTT subscribers. The providers come from Koin through
 * lazy delegates and are resolved only when a check first reads them. In every check, isAvailable
 * true selects the available-options query and false selects the active one. Exceptions raised
 * inside runCatching become false instead of reaching the caller.
 */
package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.billableuser.OneTvProductManagementProvider
import at.galvevio.android.meina1.providers.billableuser.OttProvider
import at.galvevio.android.meina1.providers.fixed.FixedOptionsProvider
import at.galvevio.android.meina1.providers.fixed.model.MyOptionsFixedCategory
import at.galvevio.android.meina1.ui.options.SubscriberProviderRouter
import app.subscription.SubscriberContext
import billableuser.BillableUserSubscriber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import subscriber.Subscriber

class SubscriberOptionsResolver : KoinComponent {
    /**
     * Each inject delegate resolves its dependency on the first read of value; SYNCHRONIZED mode
     * lets concurrent first reads resolve it only once.
     */
    val optionsRepositoryLazy =
        inject<SubscriberContext>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    val mobileOptionsLazy =
        inject<SubscriberProviderRouter>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    val fixedProviderLazy =
        inject<FixedOptionsProvider>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    val billableProviderLazy =
        inject<OneTvProductManagementProvider>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    val ottProviderLazy = inject<OttProvider>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * A null offerId matches only an option whose offeringId is also null, because the ids are
     * compared with ==.
     */
    suspend fun canFixedSubscriberAddOption(offerId: String?, isAvailable: Boolean): Boolean =
        runCatching {
            val provider = fixedProviderLazy.value
            if (isAvailable) {
                val subscriberOptions =
                    provider.getAvailableOptions(MyOptionsFixedCategory.ALL)
                subscriberOptions.availableOptions.any { it.offeringId == offerId }
            } else {
                val subscriberOptions = provider.getActiveOptions(MyOptionsFixedCategory.ALL)
                // Active fixed options are checked against the single offeringId of the result
                // rather than by searching a list.
                subscriberOptions.offeringId == offerId
            }
        }.getOrElse { it.message; false }

    suspend fun canMobilePrePostPaidSubscriberAddOption(
        subscriber: Subscriber,
        offerId: String?,
        isAvailable: Boolean
    ): Boolean {
        // The provider is looked up outside runCatching, so a failure while choosing it for the
        // subscriber type is thrown to the caller instead of producing false.
        val optionProvider =
            mobileOptionsLazy.value.getProviderForType(subscriber.subscriberType())
        runCatching {
            if (isAvailable) {
                val availableOptions = optionProvider.getAvailableOptions(null)
                // runCatching is inline, so these returns leave the whole function; the getOrElse
                // branch runs only when an exception was caught.
                return availableOptions.optionGroups.any { group ->
                    group.options.any {
                        it.optionId == offerId
                    }
                }
            }
            val activeOptions = optionProvider.getActiveOptions()
            return activeOptions.options.any { it.optionId == offerId }
        }.getOrElse { it.message; return false }
    }

    suspend fun canOneTvSubscriberAddOption(
        subscriber: Subscriber,
        offerId: String?,
        isAvailable: Boolean
    ): Boolean {
        // A subscriber that is not a BillableUserSubscriber, or one with a null
        // technicalSubscriptionId, produces an empty string, and that empty string is still passed
        // to the provider.
        val technicalSubscriptionId =
            (subscriber as? BillableUserSubscriber)?.technicalSubscriptionId.orEmpty()
        return runCatching {
            val provider = billableProviderLazy.value
            if (isAvailable) {
                val subscriberOptions =
                    provider.getAvalableOneTvOptions(technicalSubscriptionId)
                subscriberOptions.availableOptions.any { it.optionId == offerId }
            } else {
                val subscriberOptions =
                    provider.getMyOneTvOptions(technicalSubscriptionId)
                subscriberOptions.activeOptions.any { it.optionId == offerId }
            }
        }.getOrElse { it.message; false }
    }

    /**
     * No subscriber is needed here because neither OTT provider call takes an id.
     */
    suspend fun canOttSubscriberAddOption(offerId: String?, isAvailable: Boolean): Boolean =
        runCatching {
            val provider = ottProviderLazy.value
            if (isAvailable) {
                val subscriberOptions =
                    provider.getAvailableOttOptions()
                subscriberOptions.options.any { it.optionId == offerId }
            } else {
                val subscriberOptions =
                    provider.getMyOttOptions()
                subscriberOptions.activeOptions.any { it.optionId == offerId }
            }
        }.getOrElse { it.message; false }
}
