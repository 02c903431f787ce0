package subscriber

import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import java.util.Date

/**
 * Placeholder when the user has no product; it names none to the middleware.
 */
class NoSubscriber(
    id: String,
    ban: Long?,
    ben: String?,
    contractAccount: String?,
    brand: String,
    customName: String?,
    linkedFrom: Boolean,
    cancellationDate: Date?,
) : Subscriber(id, ban, ben, contractAccount, brand, customName, linkedFrom, cancellationDate) {

    override val identifier: String?
        get() = null

    override fun subscriberType(): SubscriberType = SubscriberType.EMPTY

    override fun getRequestHeaders(): Map<String, String?> = emptyMap()
}
