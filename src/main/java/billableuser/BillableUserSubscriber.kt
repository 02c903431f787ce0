/*
 * Models a billable-user subscription as a Subscriber: the shared contract fields go to the base
 * class, and the overrides map this type's own data onto the common Subscriber API. The subscriber
 * type comes from billableUserDetails, the identifier and the request header from
 * technicalSubscriptionId, and the phone number from callNumber through number.
 */
package billableuser

import at.galvevio.android.meina1.mwc.core.MiddlewareHeader
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.mwc.service.common.CallNumberData
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.BillableUserDetails
import subscriber.Subscriber
import java.util.Date

/**
 * A billable user: an Xplore TV or OTT (streaming) subscription.
 */
class BillableUserSubscriber(
    id: String,
    ban: Long?,
    ben: String?,
    contractAccount: String?,
    brand: String,
    customName: String?,
    linkedFrom: Boolean,
    cancellationDate: Date?,
    val callNumber: CallNumberData?,
    val billableUser: String?,
    val billableUserDetails: BillableUserDetails?,
    val technicalSubscriptionId: String?,
    val email: String?,
    val bapSubscriptionType: String?,
) : Subscriber(id, ban, ben, contractAccount, brand, customName, linkedFrom, cancellationDate) {

    val number: String?
        get() = callNumber?.number

    val accountIdentifier: String?
        get() = contractAccount

    // the line shown under the product name: the account's e-mail address
    val description: String?
        get() = email

    override val identifier: String?
        get() = technicalSubscriptionId

    /**
     * Only an ott flag that is exactly true gives OTT; a false flag, a null flag or null details
     * all give XPLORE_TV.
     */
    override fun subscriberType(): SubscriberType =
        if (billableUserDetails?.ott == true) SubscriberType.OTT else SubscriberType.XPLORE_TV

    override fun phoneNumber(): String? = number

    /** Monthly limit for costs beyond the subscription, null when none is set. */
    fun getMonthlyCostLimit(): String? = billableUserDetails?.monthlyCostLimit

    fun getLoyaltyEnd(): java.util.Date? = billableUserDetails?.loyaltyEnd

    /**
     * A single header keyed by the BILLABLE_USER__TSID_TO_MANAGE name; its value is
     * technicalSubscriptionId and may be null.
     */
    override fun getRequestHeaders(): Map<String, String?> =
        mapOf(MiddlewareHeader.BILLABLE_USER__TSID_TO_MANAGE.getName() to technicalSubscriptionId)
}
