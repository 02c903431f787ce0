/*
 * Turns a nullable list of service subscriptions into an insertion-ordered map of subscriber
 * objects, keyed by a UUID string that is derived from each subscription's identifiers.
 * buildSubscriptionMap visits each subscription once. It logs and drops any subscription that
 * carries an error, works out a display name, and then builds the subscriber class that matches
 * the subscription type, using getUuid for the key. The product-name helper comes from Koin
 * lazily, so Koin must be running before any subscription without a custom name is mapped. Equal
 * identifiers give equal keys, so a later subscription replaces an earlier one but keeps the
 * earlier entry's position.
 */
package app.subscription

import at.galvevio.android.meina1.mwc.core.exception.CtrSubErrorException
import at.galvevio.android.meina1.mwc.core.service.customerInfo.mobile.PostpaidCustomerType
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.CustomerType
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.Subscription
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.SubscriptionType
import at.galvevio.android.meina1.util.ProductNameUtility
import billableuser.BillableUserSubscriber
import logging.ErrorLogger
import fixed.FixedSubscriber
import mobile.ContractSubscriber
import mobile.PrepaidSubscription
import org.koin.core.component.KoinComponent
import subscriber.Subscriber
import java.util.UUID

class SubscriptionMapper : KoinComponent {
    /**
     * Resolved from Koin only on first access, which happens only when a subscription lacks a
     * custom name.
     */
    private val resources by lazy { getKoin().get<ProductNameUtility>() }

    /**
     * Null or empty input gives an empty map. A subscription whose type matches none of the four
     * checked types adds no entry and logs nothing.
     */
    fun buildSubscriptionMap(
        subscriptions: List<Subscription>?,
        customerType: CustomerType? = null,
        bapSubscriptionType: String? = null
    ): LinkedHashMap<String, Subscriber> {
        return LinkedHashMap<String, Subscriber>().also {
            subscriptions.orEmpty().forEach { subscription ->
                if (subscription.error != null) {
                    // The logged message shows the error code and text, and either one appears as
                    // "null" when it is missing. No subscriber is created for this subscription.
                    ErrorLogger.log(
                        CtrSubErrorException(
                            "Errorcode: \"${subscription.error?.code}\" - Message: \"${subscription.error?.text}\""
                        )
                    )
                } else {
                    // The helper is asked for a name, with bapSubscriptionType, only when
                    // customName is null or empty.
                    val customName =
                        if (subscription.customName.isNullOrEmpty()) resources.getSubscriberName(
                            subscription,
                            bapSubscriptionType
                        ) else subscription.customName
                    // The key hashes the number and the name. For example, number "123" and name
                    // "X" hash the string "123:X". getUuid is called twice with the same
                    // arguments, so the map key and the id always match.
                    if (subscription.type == SubscriptionType.MOBILE_POSTPAID) it[getUuid(
                        subscription.callNumber?.number, subscription.name
                    )] = ContractSubscriber(
                        id = getUuid(subscription.callNumber?.number, subscription.name),
                        ban = subscription.account?.ban,
                        ben = subscription.account?.ben,
                        contractAccount = subscription.account?.vk,
                        brand = subscription.name,
                        customName = customName,
                        linkedFrom = subscription.linkedTo,
                        cancellationDate = subscription.cancellationDate,
                        msisdn = subscription.callNumber?.number,
                        netcube = subscription.mobileDetails?.netcube ?: false,
                        customerType = when (customerType) {
                            // Any other customerType, including null, becomes RESIDENTIAL.
                            CustomerType.LARGE_BUSINESS -> PostpaidCustomerType.LARGE_BUSINESS
                            CustomerType.SMALL_BUSINESS -> PostpaidCustomerType.SMALL_BUSINESS
                            else -> PostpaidCustomerType.RESIDENTIAL
                        },
                        callNumberData = subscription.callNumber,
                        bapSubscriptionType = bapSubscriptionType,
                    )
                    // The key inputs are the same as for postpaid, so a prepaid and a postpaid
                    // entry with the same number and name collide, and the later one wins. The key
                    // uses the raw name even when brand falls back to "B.free".
                    if (subscription.type == SubscriptionType.MOBILE_PREPAID) it[getUuid(
                        subscription.callNumber?.number, subscription.name
                    )] = PrepaidSubscription(
                        id = getUuid(subscription.callNumber?.number, subscription.name),
                        ban = subscription.account?.ban,
                        ben = subscription.account?.ben,
                        contractAccount = subscription.account?.vk,
                        brand = if (subscription.name.isNullOrEmpty()) "B.free" else subscription.name,
                        customName = customName,
                        cancellationDate = subscription.cancellationDate,
                        msisdn = subscription.callNumber?.number,
                        bapSubscriptionType = bapSubscriptionType
                    )
                    // The key uses the digits-only form of vk, so "VK-12/3" becomes "123". The
                    // stripped value is also stored as contractAccount, while the other types keep
                    // the raw vk.
                    if (subscription.type == SubscriptionType.FIXED) it[getUuid(
                        subscription.account?.vk?.replace(Regex("\\D"), ""),
                        subscription.fixedDetails?.offeringId,
                        subscription.callNumber?.number,
                        subscription.fixedDetails?.aonAccountId
                    )] =
                        FixedSubscriber(
                            id = getUuid(
                                subscription.account?.vk?.replace(Regex("\\D"), ""),
                                subscription.fixedDetails?.offeringId,
                                subscription.callNumber?.number,
                                subscription.fixedDetails?.aonAccountId
                            ),
                            ban = subscription.account?.ban,
                            ben = subscription.account?.ben,
                            contractAccount = subscription.account?.vk?.replace(
                                Regex("\\D"), ""
                            ),
                            brand = subscription.name,
                            customName = customName,
                            linkedFrom = subscription.linkedTo,
                            cancellationDate = subscription.cancellationDate,
                            aonAccountId = subscription.fixedDetails?.aonAccountId,
                            offeringId = subscription.fixedDetails?.offeringId,
                            callNumberData = subscription.callNumber,
                            address = subscription.fixedDetails?.address,
                            bapSubscriptionType = bapSubscriptionType
                        ).apply {
                            // The service flags are copied only when fixed type details exist;
                            // otherwise FixedSubscriber keeps its own values.
                            subscription.fixedDetails?.type?.let { fixedType ->
                                voicefixed = fixedType.voicefixed
                                voicemobile = fixedType.voicemobile
                                internetfixed = fixedType.internetfixed
                                tv = fixedType.tv
                            }
                        }
                    if (subscription.type == SubscriptionType.BILLABLE_USER) {
                        // This is also true when billableUserDetails is null, because both safe
                        // calls then give null. Past this check billableUserDetails is non-null,
                        // which lets the lines below read it without safe calls.
                        if (subscription.billableUserDetails?.typeEnum == null && subscription.billableUserDetails?.ott != true) {
                            ErrorLogger.log(IllegalArgumentException("unknown billable user type. subscriber not added to list."))
                            // Leaves only this forEach lambda and moves on to the next
                            // subscription, not out of buildSubscriptionMap.
                            return@forEach
                        }
                        // Computed once and used as both the map key and the subscriber's id.
                        val uuid = getUuid(
                            subscription.callNumber?.number,
                            subscription.billableUserDetails.technicalSubscriptionId
                        )
                        // The arguments are positional, so their order must follow
                        // BillableUserSubscriber's constructor.
                        it[uuid] =
                            BillableUserSubscriber(
                                uuid,
                                subscription.account?.ban,
                                subscription.account?.ben,
                                subscription.account?.vk,
                                subscription.name,
                                customName,
                                subscription.linkedTo,
                                subscription.cancellationDate,
                                subscription.callNumber,
                                subscription.billableUser,
                                subscription.billableUserDetails,
                                subscription.billableUserDetails.technicalSubscriptionId,
                                subscription.billableUserDetails.email,
                                bapSubscriptionType
                            )
                    }
                }
            }
        }
    }

    // Name-based UUID from the identifiers joined with ":" (null identifiers become "null").
    private fun getUuid(vararg identifiers: String?): String {
        // Every call in buildSubscriptionMap passes two or four identifiers, so those calls never
        // reach this throw.
        if (identifiers.isEmpty()) throw RuntimeException("At least one identifier for the uuid of a subscriber must be given")

        val separator = ":"
        var identifierStr = ""
        var isFirst = true
        identifiers.forEach {
            // A separator goes before every identifier except the first, so ("a", null, "b") gives
            // "a:null:b".
            if (isFirst) isFirst = false else identifierStr += separator
            identifierStr += it
        }
        // nameUUIDFromBytes builds an MD5-based version 3 UUID, so the same joined string always
        // yields the same key.
        return UUID.nameUUIDFromBytes(identifierStr.toByteArray()).toString()
    }
}
