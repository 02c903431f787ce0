/*
 * Holds the logged-in customer's products as a map of Subscriber objects keyed by product id,
 * tracks which one is selected, and answers questions about the selected one. setContractData is
 * the entry point: it stores the contract and association data, rebuilds the map through
 * buildSubscriberMap, collects account keys and marks the default product as selected, while reset
 * clears all of that. The selection is not kept in a field here but in each Subscriber's
 * isSelected flag, so getCurrentSubscriber scans for the flagged entry and falls back to
 * findDefaultSubscriber. Every select method resolves a product and ends in selectByProductId,
 * which moves the flag, reports the choice to the tracker and emits the new product on
 * subscriberChanges.
 */
package app.subscription

import android.content.Context

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.customerInfo.ProductNotFoundException
import at.galvevio.android.meina1.mwc.core.service.customerInfo.mobile.PostpaidCustomerType
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.mwc.service.ctr.ContractAssocsData
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.BillableUserType
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.ContractSubscriptionsData
import at.galvevio.android.meina1.util.PhoneNumbers
import at.galvevio.android.meina1.util.isNotNullOrEmpty

import billableuser.BillableUserSubscriber
import fixed.FixedSubscriber
import mobile.ContractSubscriber
import subscriber.NoSubscriber
import subscriber.Subscriber
import tracking.SubscriptionSelectionTracker
import app.cache.ServiceCache
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory

import java.util.AbstractMap
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap

import org.koin.core.component.KoinComponent
import session.SubscriptionManager
import org.koin.core.component.inject

class SubscriberContext : KoinComponent, SubscriptionManager {
    /**
     * The dependencies come from Koin through inject(), which resolves each one lazily on first
     * access, so a Koin context must be running before any of them is read.
     */
    val context: Context by inject()
    private val contractMapper: SubscriptionMapper by inject()
    private val selectionTracker: SubscriptionSelectionTracker by inject()
    private val serviceCache: ServiceCache by inject()

    /**
     * This starts as an empty ConcurrentHashMap, but setContractData replaces it with the
     * LinkedHashMap from buildSubscriberMap. Iteration then follows insertion order, and every
     * find in this class, such as findDefaultSubscriber, picks the first match in that order.
     */
    var subscribers: AbstractMap<String, Subscriber> = ConcurrentHashMap(0)
        private set
    /**
     * These are the distinct banOrBen values of the products, in first-seen order, and are filled
     * only by setContractData.
     */
    var accountNames: ArrayList<String> = arrayListOf()
        private set
    /**
     * These are the distinct vk values of the products that have no banOrBen, in first-seen order.
     */
    var secondaryKeys: ArrayList<String> = arrayListOf()
        private set

    /**
     * This is non-null once a contract is loaded, and hasContract and isLoggedIn test only this
     * field.
     */
    var contractData: ContractSubscriptionsData? = null
    var assocsData: ContractAssocsData? = null

    companion object {
        @JvmStatic
        fun isBusiness(subscriber: Subscriber): Boolean {
            if (subscriber is ContractSubscriber &&
                (subscriber.customerType == PostpaidCustomerType.LARGE_BUSINESS ||
                        subscriber.customerType == PostpaidCustomerType.SMALL_BUSINESS)
            ) return true
            val lowerCase = subscriber.productName.lowercase()
            return lowerCase.contains("business")
        }

        @JvmStatic
        fun isLargeBusiness(subscriber: Subscriber): Boolean {
            if (subscriber is ContractSubscriber) {
                if (subscriber.customerType == PostpaidCustomerType.LARGE_BUSINESS) return true
            }
            return false
        }

        @JvmStatic
        fun toExactType(subscriber: Subscriber): ExactSubscriberType {
            return when (subscriber.subscriberType()) {
                SubscriberType.MOBILE_POSTPAID -> {
                    val contractSubscriber = subscriber as ContractSubscriber
                    if (contractSubscriber.isNetcube) ExactSubscriberType.NETCUBE
                    else ExactSubscriberType.MOBILE_POSTPAID
                }

                SubscriberType.MOBILE_PREPAID -> ExactSubscriberType.MOBILE_PREPAID
                SubscriberType.FIXED -> {
                    if (subscriber is FixedSubscriber) {
                        // A fixed line with voice, TV or mobile is a combination product, and one
                        // with none of the three is internet only.
                        if (subscriber.hasVoice || subscriber.hasTv || subscriber.hasMobile) {
                            ExactSubscriberType.FIXED_KOMBI
                        } else {
                            ExactSubscriberType.FIXED_INTERNET_PUR
                        }
                    } else {
                        // A FIXED subscriber that is not a FixedSubscriber has no feature flags to
                        // read and is treated as a combination product.
                        ExactSubscriberType.FIXED_KOMBI
                    }
                }

                SubscriberType.XPLORE_TV, SubscriberType.OTT -> {
                    val details = (subscriber as BillableUserSubscriber).billableUserDetails
                    // Without billable-user details the kind of TV or OTT product can't be told,
                    // so it maps to EMPTY.
                    if (details == null) {
                        ExactSubscriberType.EMPTY
                    } else {
                        when (details.typeEnum) {
                            BillableUserType.ONETV_STREAMING ->
                                ExactSubscriberType.ONETV_STREAMING

                            BillableUserType.ONETV_HOME ->
                                ExactSubscriberType.ONETV_HOME

                            BillableUserType.CANAL_PLUS ->
                                ExactSubscriberType.CANAL_PLUS

                            BillableUserType.NETFLIX ->
                                ExactSubscriberType.NETFLIX

                            BillableUserType.EID ->
                                ExactSubscriberType.EID

                            // A null typeEnum maps to the generic OTT type.
                            null ->
                                ExactSubscriberType.GENERIC_OTT
                        }
                    }
                }

                SubscriberType.EMPTY -> ExactSubscriberType.EMPTY
            }
        }
    }

    /**
     * The products of the own contract and of every association are merged into one id-keyed map,
     * and both sets are built by contractMapper. Association products are tagged with the
     * association's name as bapSubscriptionType. The result is a fresh LinkedHashMap whose order
     * is the merged map's iteration order.
     */
    fun buildSubscriberMap(
        contractData: ContractSubscriptionsData?,
        assocsData: ContractAssocsData?
    ): LinkedHashMap<String, Subscriber> {
        val localSubscribers = LinkedHashMap<String, Subscriber>()
        val mainSubscribers = contractMapper.buildSubscriptionMap(
            contractData?.subscriptions,
            contractData?.customerType
        )
        val secondarySubscribers = LinkedHashMap<String, Subscriber>()
        if (assocsData != null) {
            assocsData.associations?.iterator()?.forEach { association ->
                secondarySubscribers.putAll(
                    contractMapper.buildSubscriptionMap(
                        association.subscriptions,
                        bapSubscriptionType = association.associatedName
                    )
                )
            }
        }
        // The association entries go in last, so for a duplicate id the association product
        // replaces the contract's own.
        mainSubscribers.putAll(secondarySubscribers)
        localSubscribers.putAll(mainSubscribers)

        return localSubscribers
    }

    // Primary subscribers win over the rest; within each group the product type decides the order.
    override fun findDefaultSubscriber(): Subscriber {
        // Each find returns the first match in map order, so with two primary postpaid lines the
        // one inserted first wins. A non-primary postpaid line and a primary fixed line give the
        // fixed line, because every primary check comes before any non-primary one.
        val mobilePostpaidPrimary = subscribers.values.find { it.subscriberType() == SubscriberType.MOBILE_POSTPAID && it.isPrimary }
        val mobilePrepaidPrimary = subscribers.values.find { it.subscriberType() == SubscriberType.MOBILE_PREPAID && it.isPrimary }
        val fixedPrimary = subscribers.values.find { it.subscriberType() == SubscriberType.FIXED && it.isPrimary }
        val tvPrimary = subscribers.values.find { it.subscriberType() == SubscriberType.XPLORE_TV && it.isPrimary }
        val ottPrimary = subscribers.values.find { it.subscriberType() == SubscriberType.OTT && it.isPrimary }

        val mobilePostpaid = subscribers.values.find { it.subscriberType() == SubscriberType.MOBILE_POSTPAID }
        val mobilePrepaid = subscribers.values.find { it.subscriberType() == SubscriberType.MOBILE_PREPAID }
        val fixed = subscribers.values.find { it.subscriberType() == SubscriberType.FIXED }
        val tv = subscribers.values.find { it.subscriberType() == SubscriberType.XPLORE_TV }
        val ott = subscribers.values.find { it.subscriberType() == SubscriberType.OTT }

        return mobilePostpaidPrimary
            ?: mobilePrepaidPrimary
            ?: fixedPrimary
            ?: tvPrimary
            ?: ottPrimary
            ?: mobilePostpaid
            ?: mobilePrepaid
            ?: fixed
            ?: tv
            ?: ott
            ?: NoSubscriber("", null, null, null, "", "", false, null)
    }


    /**
     * Forgets the products and contract of the last login.
     */
    fun reset() {
        // The lists and the map are cleared in place, while setContractData swaps in a new map
        // object.
        subscribers.clear()
        accountNames.clear()
        secondaryKeys.clear()
        contractData = null
        assocsData = null
    }

    /**
     * A failed product call may leave the product in a state the cached data no longer shows, so
     * the product data is dropped and loaded again on next use.
     */
    fun handleMiddlewareError() {
        serviceCache.invalidateCategories(CacheCategory.PRODUCT)
    }

    fun getUsername(): String? {
        return contractData?.username
    }

    override fun hasContract() = contractData != null

    /**
     * Logged in means a contract has been loaded for the session.
     */
    fun isLoggedIn(): Boolean = hasContract()

    /**
     * The current product is eligible when its banOrBen is neither null nor empty.
     */
    fun isCurrentEligible() = getCurrentSubscriber().banOrBen().isNotNullOrEmpty()

    fun isCurrentBusiness() = isBusiness(getCurrentSubscriber())

    /** isCurrentBusiness under the names the fc callers use. */
    fun isBusinessCustomer() = isCurrentBusiness()

    fun isPostPayBusinessCustomer() = isCurrentBusiness()

    fun hasActiveSubscriber(): Boolean = subscribers.values.any { it.isFixed() }

    /**
     * This is also true when there are no products, since all on an empty collection is true.
     */
    fun onlyTvSubscribers(): Boolean = subscribers.values.all {
        it.subscriberType() == SubscriberType.XPLORE_TV ||
                it.subscriberType() == SubscriberType.OTT
    }

    fun allBusiness(): Boolean = subscribers.values.none { isBusiness(it) }

    /**
     * The list holds the postpaid, non-netcube lines other than the selected one. The as? cast
     * gives null for a product that is not a ContractSubscriber, and null == false is false, so
     * such entries are left out.
     */
    fun getActivePostpaidSubscribers(): ArrayList<Subscriber> {
        return ArrayList(subscribers.values.filterTo(ArrayList()) {
            it.subscriberType() == SubscriberType.MOBILE_POSTPAID &&
                    (it as? ContractSubscriber)?.isNetcube == false &&
                    !it.isSelected
        })
    }

    fun getPostpaidSubscribers(): ArrayList<Subscriber> {
        return ArrayList(subscribers.values.filterTo(ArrayList()) {
            // This uses the same filter as getActivePostpaidSubscribers but keeps the selected
            // line.
            it.subscriberType() == SubscriberType.MOBILE_POSTPAID &&
                    (it as? ContractSubscriber)?.isNetcube == false
        })
    }

    /**
     * The first flagged product in map order is returned, and the default only when none is
     * flagged. Nothing is changed, so a default returned here is not marked selected.
     */
    override fun getCurrentSubscriber(): Subscriber {
        return subscribers.values.firstOrNull { it.isSelected } ?: findDefaultSubscriber()
    }

    // The selected product as the screens read it, the same as getCurrentSubscriber().
    @get:JvmName("currentSubscriberValue")
    val currentSubscriber: Subscriber
        get() = getCurrentSubscriber()

    /**
     * This is one more read-only alias of getCurrentSubscriber.
     */
    val subscriber: Subscriber
        get() = getCurrentSubscriber()

    // the contract data of the login
    val contractSubscriptions: ContractSubscriptionsData?
        get() = contractData

    // the customer's name as the contract data gives it
    fun displayName(): String? = contractData?.displayName

    // the products whose contract is cancelled (a cancellation date is on record)
    val contractStatuses: List<Subscriber>
        get() = subscribers.values.filter { it.cancellationDate != null }

    fun isPrepaid(): Boolean = getCurrentSubscriber().subscriberType() == SubscriberType.MOBILE_PREPAID

    fun isPostpaid(): Boolean = getCurrentSubscriber().subscriberType() == SubscriberType.MOBILE_POSTPAID

    /** Whether the current subscriber belongs to the Sunrise brand. */
    fun isSunrise(): Boolean = getCurrentSubscriber().brand.equals("sunrise", ignoreCase = true)

    // whether the login has at least one product
    fun isSubscriber(): Boolean = subscribers.isNotEmpty()

    // the customer segment tracked with forms
    val customerSegment: String
        get() = if (isCurrentBusiness()) "business" else "private"

    // the product type tracked with actions, for example "mobile_postpaid"
    fun trackingType(): String = getCurrentProductType().lowercase()

    /** The current line's loyalty ends within the next three months. */
    fun isCloseToEndOfLoyalty(): Boolean {
        // Only billable-user products carry a loyalty end, so any other current product, or a
        // missing end date, gives false.
        val end = (currentSubscriber as? billableuser.BillableUserSubscriber)?.getLoyaltyEnd() ?: return false
        // The end is compared against now plus three months, so an end date already in the past
        // also counts as close.
        return end.before(org.joda.time.DateTime.now().plusMonths(3).toDate())
    }

    // whether the current product is linked from another person's contract
    fun hasProductAssociation(): Boolean = getCurrentSubscriber().linkedFrom

    /**
     * The match is an equality test on banOrBen, so every product of one account is returned, and
     * no match gives an empty list.
     */
    fun findByBan(banBen: String): ArrayList<Subscriber> {
        return ArrayList(subscribers.values.filter { it.banOrBen() == banBen })
    }

    fun findByVk(vk: String): ArrayList<Subscriber> {
        return ArrayList(subscribers.values.filter { it.vk == vk })
    }

    /** The exact product type of the given subscriber (see toExactType). */
    fun getExactSubscriberType(subscriber: Subscriber): ExactSubscriberType = toExactType(subscriber)

    /**
     * This is the enum value as text, which trackingType lowercases.
     */
    fun getCurrentProductType(): String = getCurrentSubscriber().subscriberType().toString()

    fun setContractData(
        contractData: ContractSubscriptionsData,
        assocsData: ContractAssocsData?
    ) {
        // The previous contract's products and their selection flags are dropped before the new
        // map is built.
        subscribers.clear()
        this.contractData = contractData
        this.assocsData = assocsData

        subscribers = buildSubscriberMap(contractData, assocsData)

        accountNames.clear()
        secondaryKeys.clear()

        // Each product adds its banOrBen to accountNames, or its vk to secondaryKeys when it has
        // no banOrBen. The contains checks keep both lists free of duplicates in first-seen order.
        // Two products on one account plus one with only a vk give one account name and one
        // secondary key.
        subscribers.values.forEach { subscriber ->
            val banOrBen = subscriber.banOrBen()
            if (banOrBen != null) {
                if (!accountNames.contains(banOrBen)) {
                    accountNames.add(banOrBen)
                }
            } else {
                val number = subscriber.vk
                if (number != null && !secondaryKeys.contains(number)) {
                    secondaryKeys.add(number)
                }
            }
        }

        // The default is flagged only when products exist, so the NoSubscriber fallback is never
        // marked. The two calls return the same entry because nothing changes between them.
        if (findDefaultSubscriber() !is NoSubscriber) {
            findDefaultSubscriber().isSelected = true
        }
    }

    /**
     * Every select method ends here, and this is the only method that moves the selection between
     * products.
     */
    fun selectByProductId(id: String) {
        // An unknown id throws before any flag is touched, so a failed call keeps the old
        // selection.
        if (!subscribers.containsKey(id)) {
            throw ProductNotFoundException(
                context.getString(R.string.product_not_found_exception)
            )
        }

        val oldSubscriber = getCurrentSubscriber()
        // Selecting the current product again neither tracks nor emits.
        if (oldSubscriber.id == id) {
            // Already selected, no change needed
        } else {
            // All flagged entries are cleared, not just the current one, so afterwards exactly one
            // product is flagged.
            val oldSelected = subscribers.values.filter { it.isSelected }
            oldSelected.forEach {
                it.isSelected = false
            }

            val newSelected = subscribers[id]
            newSelected?.isSelected = true

            selectionTracker.trackSubscriberSelection(getCurrentSubscriber())
            // tryEmit never suspends. If a collector has not yet taken the previous value, the
            // buffer of one may be full and this value is dropped, and with no collectors nothing
            // is kept.
            subscriberChangeFlow.tryEmit(getCurrentSubscriber())
        }
    }

    /**
     * The flow has no replay, so a collector that starts later doesn't receive the product
     * selected before it started.
     */
    private val subscriberChangeFlow = kotlinx.coroutines.flow.MutableSharedFlow<Subscriber>(extraBufferCapacity = 1)

    /**
     * The newly selected subscriber, each time the selection changes (screens of the selected line reload on it).
     */
    val subscriberChanges: kotlinx.coroutines.flow.SharedFlow<Subscriber> = subscriberChangeFlow

    fun selectSubscriber(subscriber: Subscriber) {
        // Membership is tested with equals against the map's values, and the product is then
        // selected by its id.
        if (!subscribers.containsValue(subscriber)) {
            throw ProductNotFoundException(
                context.getString(R.string.product_not_found_exception)
            )
        }
        selectByProductId(subscriber.id)
    }

    fun setSubscriber(subscriber: Subscriber) = selectSubscriber(subscriber)

    fun selectSubscriber(name: String) = selectByName(name)

    fun selectFixedByNumber(number: String) {
        // The line number must match exactly, with no formatting, and no match throws
        // ProductNotFoundException.
        val subscriber = subscribers.values.find {
            it.isFixed() &&
                    (it as FixedSubscriber).lineNumber == number
        } ?: throw ProductNotFoundException(
            context.getString(R.string.product_not_found_exception)
        )
        selectByProductId(subscriber.id)
    }

    fun selectByName(name: String?) {

        // A product matches when both phone numbers, formatted as national numbers, are equal. A
        // billable-user product also matches when its identifier contains the name as a substring.
        // The first match in map order is selected.
        val subscriber = subscribers.values.find {
            val phoneNumber = it.phoneNumber() ?: ""

            when {
                PhoneNumbers.formatNational(phoneNumber) == PhoneNumbers.formatNational(name ?: "") -> true
                else -> {
                    if (it !is BillableUserSubscriber) false
                    else it.identifier?.contains(name!!) ?: false
                }
            }
        } ?: throw ProductNotFoundException(
            context.getString(R.string.product_not_found_exception)
        )

        selectByProductId(subscriber.id)
    }

    fun selectTvByIdentifier(vk: String?) {
        // Only TV and OTT products are searched, and vk may match either the account identifier or
        // the identifier.
        val subscriber = subscribers.values.find {
            (it.subscriberType() == SubscriberType.XPLORE_TV ||
                    it.subscriberType() == SubscriberType.OTT) &&
                    (it as BillableUserSubscriber).let { tv ->
                        tv.accountIdentifier == vk || tv.identifier == vk
                    }
        } ?: throw ProductNotFoundException(
            context.getString(R.string.product_not_found_exception)
        )

        selectByProductId(subscriber.id)
    }

    fun selectByType(type: SubscriberType) {
        // Nothing happens when the current product already has this type, even if another product
        // of that type is primary. Otherwise the first primary product of the type is selected,
        // and a type with no primary product throws.
        if (type != getCurrentSubscriber().subscriberType()) {
            val subscriber = subscribers.values.find { it.subscriberType() == type && it.isPrimary }
                ?: throw ProductNotFoundException(
                    context.getString(R.string.product_not_found_exception)
                )
            selectSubscriber(subscriber)
        }
    }
}
