package subscriber

import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import java.io.Serializable
import java.util.Date

/**
 * A product the logged-in user manages (mobile contract, prepaid, fixed line, billable user).
 *
 * @property id the key of the product in the subscriber map
 * @property contractAccount the contract account (VK)
 * @property brand the product name
 * @property linkedFrom whether the product is linked from another contract rather than the user's own
 */
abstract class Subscriber(
    val id: String,
    val ban: Long?,
    val ben: String?,
    val contractAccount: String?,
    val brand: String,
    val customName: String?,
    val linkedFrom: Boolean,
    val cancellationDate: Date?,
) : Serializable {

    // whether the user has selected this product
    var isSelected: Boolean = false

    // the name shown for the product: the custom name, else the product name, until the user renames it
    var name: String = customName ?: brand

    // the name the user gave the product, as last saved
    var nickname: String? = customName

    // a product stays active until its cancellation date has passed
    val isActive: Boolean
        get() = cancellationDate?.after(Date()) ?: true

    val isPrimary: Boolean
        get() = !linkedFrom

    val vk: String?
        get() = contractAccount

    val productName: String
        get() = brand

    /**
     * The number or id the product is known by (call number, VK, technical subscription id).
     */
    abstract val identifier: String?

    /**
     * The key under which the middleware configuration of this product's services is kept.
     */
    val username: String
        get() = identifier ?: id

    abstract fun subscriberType(): SubscriberType

    // the kind of product, as the screens read it
    val type: SubscriberType
        get() = subscriberType()

    fun getSubscriberType(): SubscriberType = subscriberType()

    // the type the tariff providers are chosen by, and the product's key
    fun providerType(): SubscriberType = subscriberType()

    fun subscriberId(): String = id

    /**
     * The key of the product in the subscriber map.
     */
    fun key(): String = id

    fun isFixed(): Boolean = subscriberType() == SubscriberType.FIXED

    fun isPrepaid(): Boolean = subscriberType() == SubscriberType.MOBILE_PREPAID

    // a mobile line, postpaid or prepaid
    fun isMobile(): Boolean =
        subscriberType() == SubscriberType.MOBILE_POSTPAID || subscriberType() == SubscriberType.MOBILE_PREPAID

    fun banOrBen(): String? = ban?.toString() ?: ben

    open fun phoneNumber(): String? = null

    /**
     * The name shown for the product: the name the user gave it, else its brand.
     */
    fun displayName(): String = nickname ?: productName

    /**
     * The X-…-TO-MANAGE headers that tell the middleware which product a call is about.
     */
    abstract fun getRequestHeaders(): Map<String, String?>
}
