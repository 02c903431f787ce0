/*
 * Maps a subscriber to the ProductInfo shown for it, made of the subscriber's name as label, a
 * description chosen by subscriber type and an icon chosen by exact type. The Context and
 * ProductNameUtility come from Koin and are resolved lazily on first use. Saving a name sets the
 * subscriber's name and nickname in memory, then passes the entered name to the name utility for
 * middleware settings.
 */
package at.galvevio.android.meina1.providers.common

import android.content.Context
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.util.PhoneNumbers
import at.galvevio.android.meina1.util.ProductNameUtility
import app.subscription.SubscriberContext
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import billableuser.BillableUserSubscriber
import fixed.FixedSubscriber
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import subscriber.Subscriber

class SubscriptionViewMapper : KoinComponent {
    private val configService by inject<Context>()
    private val nameService by inject<ProductNameUtility>()
    private val typeResolver = SubscriberContext

    fun toViewModel(subscriber: Subscriber): ProductInfo {
        val label = subscriber.name

        // branches follow the declaration order of SubscriberType
        val desc = when (subscriber.subscriberType().ordinal) {
            // Ordinals 0 and 2 show the phone number in national format, and a missing number is
            // formatted from an empty string.
            0, 2 -> {
                PhoneNumbers.formatNational(subscriber.phoneNumber() ?: "")
            }
            // Ordinal 1 casts to FixedSubscriber and shows the first non-empty line, checked from
            // line1 to line3. No address, or all lines empty, gives an empty string.
            1 -> {
                val address = (subscriber as FixedSubscriber).address
                when {
                    address?.line1.isNotNullOrEmpty() -> address?.line1
                    address?.line2.isNotNullOrEmpty() -> address?.line2
                    address?.line3.isNotNullOrEmpty() -> address?.line3
                    else -> null
                } ?: ""
            }
            // This uses the same line choice as ordinal 1, but the address comes from the billable
            // user details, which may be null.
            3 -> {
                val address = (subscriber as BillableUserSubscriber).billableUserDetails?.address
                when {
                    address?.line1.isNotNullOrEmpty() -> address?.line1
                    address?.line2.isNotNullOrEmpty() -> address?.line2
                    address?.line3.isNotNullOrEmpty() -> address?.line3
                    else -> null
                } ?: ""
            }
            4 -> {
                with(subscriber as BillableUserSubscriber) {
                    // Exact-type ordinals 8 and 9 always show the identifier. Any other exact type
                    // prefers the description and falls back to the identifier.
                    val e = when (typeResolver.toExactType(subscriber).ordinal) {
                        8, 9 -> identifier
                        else -> description ?: identifier
                    }
                    e ?: ""
                }
            }
            // Ordinal 5 has no description, and any other ordinal throws.
            5 -> ""
            else -> throw NoWhenBranchMatchedException()
        }

        // This when is an expression with no else, so it must cover every ExactSubscriberType
        // constant, and a new constant needs a branch here.
        val icon = when (typeResolver.toExactType(subscriber)) {
            ExactSubscriberType.ONETV_STREAMING,
            ExactSubscriberType.NETFLIX,
            ExactSubscriberType.ONETV_HOME,
            ExactSubscriberType.CANAL_PLUS -> R.drawable.ott_onetv
            ExactSubscriberType.MOBILE_PREPAID,
            ExactSubscriberType.MOBILE_POSTPAID -> R.drawable.ic_mobile_black_24dp
            ExactSubscriberType.GENERIC_OTT,
            ExactSubscriberType.EMPTY,
            ExactSubscriberType.EID -> R.drawable.eid_dark_small_logo
            ExactSubscriberType.FIXED_INTERNET_PUR,
            ExactSubscriberType.FIXED_KOMBI -> {
                // Only a FixedSubscriber flagged as large business gets the business icon. A
                // failed safe cast or a false or null flag gives the internet icon.
                if ((subscriber as? FixedSubscriber)?.isLargeBusiness == true)
                    R.drawable.ic_business_black_24dp
                else
                    R.drawable.ic_internet_black_24dp
            }
            ExactSubscriberType.NETCUBE -> R.drawable.ic_business_lte_black_24dp
        }

        return ProductInfo(iconRes = icon, displayName = label, description = desc)
    }

    suspend fun saveSubscriberName(name: String, subscriber: Subscriber) {
        // A blank name falls back to the name utility's label. For example, "  " becomes that
        // label, while "Home" is kept as is.
        val givenName = name.ifBlank { nameService.getSubscriberLabel(subscriber) }
        subscriber.name = givenName
        subscriber.nickname = givenName
        // The name fields are set before this suspending call, so they stay updated even if saving
        // throws.
        nameService.saveCustomNameInMiddlewareSettings(subscriber.phoneNumber(), name)
    }
}
