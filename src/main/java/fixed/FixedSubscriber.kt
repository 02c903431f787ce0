package fixed

import at.galvevio.android.meina1.mwc.core.MiddlewareHeader
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.mwc.service.common.AddressData
import at.galvevio.android.meina1.mwc.service.common.CallNumberData
import subscriber.Subscriber
import java.util.Date

/**
 * A fixed line (internet, with voice, mobile or TV on top for a kombi product).
 */
class FixedSubscriber(
    id: String,
    ban: Long?,
    ben: String?,
    contractAccount: String?,
    brand: String,
    customName: String?,
    linkedFrom: Boolean = false,
    cancellationDate: Date?,
    val aonAccountId: String?,
    val offeringId: String?,
    val callNumberData: CallNumberData?,
    val address: AddressData?,
    val bapSubscriptionType: String?,
) : Subscriber(id, ban, ben, contractAccount, brand, customName, linkedFrom, cancellationDate) {

    // technical subscription id of the Xplore TV product on this line, once the product page loaded it
    var tsid: String? = null

    // product parts, from the fixed details type
    var voicefixed: Boolean = false
    var voicemobile: Boolean = false
    var internetfixed: Boolean = false
    var tv: Boolean = false

    val hasVoice: Boolean
        get() = voicefixed

    val hasMobile: Boolean
        get() = voicemobile

    val hasTv: Boolean
        get() = tv

    // the video library comes with the TV part
    val hasVideothek: Boolean
        get() = hasTv

    // bookable options exist for the internet part
    val hasOptions: Boolean
        get() = internetfixed

    val kombi: Boolean
        get() = hasVoice || hasTv || hasMobile

    // a fixed line has no customer type; a business line is told by its product name
    val isLargeBusiness: Boolean
        get() = productName.lowercase().contains("business")

    val lineNumber: String?
        get() = callNumberData?.number

    override val identifier: String?
        get() = contractAccount

    override fun subscriberType(): SubscriberType = SubscriberType.FIXED

    override fun phoneNumber(): String? = lineNumber

    override fun getRequestHeaders(): Map<String, String?> = mapOf(
        MiddlewareHeader.FIXED__VK_TO_MANAGE.getName() to contractAccount,
        MiddlewareHeader.FIXED__OFFERING_ID_TO_MANAGE.getName() to offeringId
    )
}
