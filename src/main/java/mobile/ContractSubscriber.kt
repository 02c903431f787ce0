/*
 * Models a mobile postpaid contract on top of Subscriber: the MSISDN serves as identifier, phone
 * number and the only request header, and the type is MOBILE_POSTPAID.
 */
package mobile

import at.galvevio.android.meina1.mwc.core.MiddlewareHeader
import at.galvevio.android.meina1.mwc.core.service.customerInfo.mobile.PostpaidCustomerType
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.mwc.service.common.CallNumberData
import subscriber.Subscriber
import java.util.Date

/**
 * A mobile postpaid contract.
 */
class ContractSubscriber(
    id: String,
    ban: Long?,
    ben: String?,
    contractAccount: String?,
    brand: String,
    customName: String?,
    linkedFrom: Boolean = false,
    cancellationDate: Date?,
    val msisdn: String?,
    netcube: Boolean,
    val customerType: PostpaidCustomerType,
    val callNumberData: CallNumberData?,
    val bapSubscriptionType: String?,
) : Subscriber(id, ban, ben, contractAccount, brand, customName, linkedFrom, cancellationDate) {

    /**
     * The netcube constructor parameter is kept only as this read-only flag.
     */
    val isNetcube: Boolean = netcube

    // a cancelled contract that has not ended yet, whose cancellation can still be revoked
    val hasRevokeOption: Boolean
        get() = cancellationDate != null && isActive

    val callNumber: CallNumberData?
        get() = callNumberData

    /**
     * Identifier and phone number are both the MSISDN; contractAccount is not used here, unlike
     * FixedSubscriber.
     */
    override val identifier: String?
        get() = msisdn

    override fun subscriberType(): SubscriberType = SubscriberType.MOBILE_POSTPAID

    override fun phoneNumber(): String? = msisdn

    /**
     * A null msisdn still yields the header key, mapped to null.
     */
    override fun getRequestHeaders(): Map<String, String?> =
        mapOf(MiddlewareHeader.MOBILE__MSISDN_TO_MANAGE.getName() to msisdn)
}
