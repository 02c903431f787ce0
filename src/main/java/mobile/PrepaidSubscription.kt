/*
 * Models a mobile prepaid line on top of Subscriber, typed MOBILE_PREPAID; the MSISDN serves as
 * identifier, phone number and the single request header, as for postpaid contracts.
 */
package mobile

import at.galvevio.android.meina1.mwc.core.MiddlewareHeader
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import subscriber.Subscriber
import java.util.Date

/**
 * A mobile prepaid line.
 */
class PrepaidSubscription(
    id: String,
    ban: Long?,
    ben: String?,
    contractAccount: String?,
    brand: String,
    customName: String?,
    linkedFrom: Boolean = false,
    cancellationDate: Date?,
    val msisdn: String?,
    val bapSubscriptionType: String?,
) : Subscriber(id, ban, ben, contractAccount, brand, customName, linkedFrom, cancellationDate) {

    override val identifier: String?
        get() = msisdn

    override fun subscriberType(): SubscriberType = SubscriberType.MOBILE_PREPAID

    override fun phoneNumber(): String? = msisdn

    /**
     * The header map has one entry, whose value is null when msisdn is null.
     */
    override fun getRequestHeaders(): Map<String, String?> =
        mapOf(MiddlewareHeader.MOBILE__MSISDN_TO_MANAGE.getName() to msisdn)
}
