/*
 * Turns security hub data from the security service into presentation models, and cancels security
 * hub products through the fixed or mobile path. Each product's access data is mapped to a
 * subscriber by resolveSubscriber, which also changes the current selection in the shared
 * SubscriberContext. Because of that, countSubscribers, the detail lookups and cancellation can
 * leave a different subscriber selected than before the call. Bundles come from the service as
 * nested products; the flat models list each bundled product as its own entry that takes the
 * parent's charge, dates and access.
 */
package at.galvevio.android.meina1.providers.common

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.exception.customerInfo.ProductNotFoundException
import at.galvevio.android.meina1.mwc.core.service.customerInfo.mobile.PostpaidCustomerType
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.mwc.service.SecurityService
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.BillableUserDetails
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductCancelRequestData
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubAccessData
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubBundledProductData
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubProductData
import at.galvevio.android.meina1.mwc.service.sec.SecurityHubType
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubAvailableModel
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubCancellationModel
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubDetailModel
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubDetailsModel
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubFlatModel
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubModel
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubProductModel
import at.galvevio.android.meina1.providers.fixed.FixedOptionsProvider
import at.galvevio.android.meina1.mwc.service.FixedProductService
import at.galvevio.android.meina1.providers.mobile.OptionsPostpaidProvider
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import billableuser.BillableUserSubscriber
import mobile.ContractSubscriber
import fixed.FixedSubscriber
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import subscriber.Subscriber
import app.subscription.SubscriberContext

/**
 * Takes its dependencies from Koin when first needed rather than through its constructor.
 */
class SecurityProvider: KoinComponent {

    /**
     * SYNCHRONIZED makes each dependency resolve once, even when first used from several
     * coroutines or threads at the same time.
     */
    private val securityServiceProvider = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SecurityService>()
    }

    private val subscriptionManagerProvider = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<SubscriberContext>()
    }

    private val postpaidOptionsProvider = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<OptionsPostpaidProvider>()
    }

    private val fixedProductServiceProvider = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<FixedProductService>()
    }

    // Returns the number of subscribers already holding the product and the number of further eligible ones
    fun countSubscribers(
        securityHubAvailableModel: SecurityHubAvailableModel,
        securityHubModel: List<SecurityHubProductModel>,
        securityHubType: SecurityHubType
    ): Pair<Int, Int> {
        // Ids of subscribers covered by an available option of the requested type.
        val bookedInPackage = hashSetOf<String>()
        // Ids of subscribers that already hold a product of the requested type, either standalone
        // or inside a bundle.
        val bookedExtra = hashSetOf<String>()

        securityHubAvailableModel.options.forEach { option ->
            if (option.type != securityHubType) {
                // Skips options of other security hub types; the labelled return only leaves this
                // iteration.
                return@forEach
            }

            option.details?.forEach outerForEach@ { details ->
                val subscriber = resolveSubscriber(details.access)
                // The id is taken from the access field that matches the resolved subscriber type,
                // so it can be compared with the ids in the second loop; any other type gives no
                // id.
                val id = when (subscriber.subscriberType()) {
                    SubscriberType.OTT -> details.access.billableUser?.tsId
                    SubscriberType.MOBILE_POSTPAID -> details.access.msisdn?.number
                    SubscriberType.FIXED -> details.access.fixed?.aonAccountId
                    else -> null
                }

                // Blank or missing ids are dropped here, so they never count as eligible.
                if (id.isNotNullOrEmpty()) {
                    bookedInPackage += id!!
                }
            }
        }

        // A product counts if its own type matches or any product bundled in it matches.
        securityHubModel
            .filter { it.type == securityHubType || it.bundledProducts?.any { it.type == securityHubType } == true }
            .forEach { product ->
                val subscriber = resolveSubscriber(product.access)
                val id = when (subscriber.subscriberType()) {
                    SubscriberType.OTT -> product.access.billableUser?.tsId
                    SubscriberType.MOBILE_POSTPAID -> product.access.msisdn?.number
                    SubscriberType.FIXED -> product.access.fixed?.aonAccountId
                    else -> null
                }

                // Only null is filtered here, so an empty id still counts as booked, unlike in the
                // option loop.
                if (id != null) {
                    bookedExtra += id
                }
            }

        // Subscribers that already hold the product are removed from the eligible set. Example:
        // options give {A, B, C} and products give {B, D}, so this leaves {A, C} and the result is
        // (2, 2).
        bookedExtra.forEach {
            bookedInPackage.remove(it)
        }

        return bookedExtra.size to bookedInPackage.size
    }

    suspend fun hasSecurityHubSecureShoppingBundle(): Boolean {
        // Only top-level hub entries are checked; a matching product that sits only inside a
        // bundle's bundledProducts is not found.
        return getSecurityHubModel().products.any { product -> product.type == SecurityHubType.SICHER_SHOPPEN }
    }

    suspend fun getSecurityHubAvailableModel(): SecurityHubAvailableModel {
        val dto = securityServiceProvider.value
            .getAvailableSecurityHubProducts()

        // Copies bundles, options and the tooManyAccounts flag from the service response without
        // changes.
        return SecurityHubAvailableModel(dto.bundles, dto.options, dto.tooManyAccounts)
    }

    suspend fun getSecurityHubModel(): SecurityHubModel {
        val dto = securityServiceProvider.value.getSecurityHub()
        // Bundles stay nested here: each bundle keeps its children in bundledProducts, and the
        // children are not listed at the top level.
        val models = dto.hub.map(::productModel)

        return SecurityHubModel(models)
    }

    suspend fun cancelSecurityHub(
        securityHubProduct: SecurityHubDetailModel,
        subscriber: Subscriber?,
        text: String?
    ): SecurityHubCancellationModel {
        // Falls back to whichever subscriber is currently selected when none is passed in.
        val currentSubscriber = subscriber ?: getSubscriptionManager().getCurrentSubscriber()

        if (!currentSubscriber.isFixed()) {
            if (!currentSubscriber.isMobile()) {
                // Subscribers that are neither fixed nor mobile cannot cancel here, so the result
                // reports failure and no date.
                return SecurityHubCancellationModel(false, null)
            }

            val options = postpaidOptionsProvider.value as OptionsPostpaidProvider
            val option = options.deleteOption(securityHubProduct.id, text, subscriber)

            // The cancellation date reported for mobile comes from the option returned by the
            // postpaid provider.
            return SecurityHubCancellationModel(true, option.cancellationDate)
        }

        // The fixed cancel request cannot be built without an offering id, so a missing one fails
        // with MiddlewareException.
        val offeringId = securityHubProduct.access.fixed?.offeringId
            ?: throw MiddlewareException()

        val cancellation = FixedProductCancelRequestData(
            offeringId,
            securityHubProduct.id,
            securityHubProduct.commitmentEnd ?: DateTime.now()
        )

        fixedProductServiceProvider.value
            .cancelFixedProd(cancellation, currentSubscriber)

        // For fixed products the date shown to the user is the commitment end, formatted with the
        // day, full month name and year.
        return SecurityHubCancellationModel(
            true,
            DateFormatUtils.formatDateTime("dd. MMMM yyyy", securityHubProduct.commitmentEnd)
        )
    }

    suspend fun getSecurityHubDetailModel(product: SecurityHubProductModel): SecurityHubDetailModel {
        // Resolving the subscriber first also selects it in SubscriberContext, so the detail
        // request runs for the product's own subscriber.
        val dto = securityServiceProvider.value
            .getSecurityHubDetails(product.id, resolveSubscriber(product.access))

        // Fields already known from the hub list are copied from the product; the detail response
        // adds the links, description, facts and cancelable flag.
        return SecurityHubDetailModel(
            product.name,
            product.id,
            product.type,
            product.icon,
            product.bundledProducts,
            product.recurringCharge,
            product.commitmentEnd,
            product.startDate,
            product.endDate,
            product.access,
            product.partOfBundle,

            dto.dashboardLink,
            dto.downloadLink,
            dto.description,
            dto.facts,
            dto.cancelable
        )
    }

    suspend fun getSecurityHubFlatModel(): SecurityHubFlatModel {
        val dto = securityServiceProvider.value.getSecurityHub()

        val products = arrayListOf<SecurityHubProductModel>()
        // Each hub entry is added before its bundled children. For example, hub [B{X, Y}, Z]
        // becomes [B, X, Y, Z].
        dto.hub.forEach {
            products += productModel(it)
            it.bundledProducts?.forEach { bundled ->

                products += bundledProductModel(it, bundled)
            }
        }

        return SecurityHubFlatModel(products)
    }

    suspend fun getSecurityHubFlatModelWithoutBundles(): SecurityHubFlatModel {
        // Drops entries that contain other products. Bundled children always have null
        // bundledProducts, so [B, X, Y, Z] becomes [X, Y, Z].
        return SecurityHubFlatModel(getSecurityHubFlatModel().products
            .filter { it.bundledProducts.isNullOrEmpty() })
    }

    suspend fun getSecurityHubDetailsModel(
        securityHubType: SecurityHubType
    ): SecurityHubDetailsModel {
        // Runs one detail request per matching product, one after another. Each request goes
        // through resolveSubscriber, so the selected subscriber may change between requests.
        val details = getSecurityHubFlatModel().products.filter { it.type == securityHubType }
            .map { getSecurityHubDetailModel(it) }

        return SecurityHubDetailsModel(details)
    }

    /**
     * Checks in this order: fixed account id, then msisdn, then the billable user's tsId. The
     * first non-empty one is used.
     */
    fun resolveSubscriber(access: SecurityHubAccessData): Subscriber {
        if (access.fixed?.aonAccountId.isNotNullOrEmpty()) {
            return try {
                // Selecting by the fixed id makes the matched product the current subscriber,
                // which the next line then reads back.
                getSubscriptionManager().selectFixedByNumber(access.fixed?.aonAccountId.orEmpty())
                getSubscriptionManager().getCurrentSubscriber()
            } catch (pnf: ProductNotFoundException) {
                // When no product matches, the first active postpaid subscriber is selected, if
                // one exists. A local FixedSubscriber built from the access data is returned
                // instead of a selected one.
                getSubscriptionManager().getActivePostpaidSubscribers().firstOrNull()?.let { getSubscriptionManager().selectSubscriber(it) }

                FixedSubscriber(
                    id = access.fixed?.aonAccountId.orEmpty(),
                    ban = access.fixed?.ban?.toLongOrNull(),
                    ben = access.fixed?.ben,
                    contractAccount = access.fixed?.vk,
                    brand = "",
                    customName = null,
                    cancellationDate = null,
                    aonAccountId = access.fixed?.aonAccountId,
                    offeringId = access.fixed?.offeringId,
                    callNumberData = null,
                    address = access.fixed?.address,
                    bapSubscriptionType = null
                )
            }
        }

        if (access.msisdn?.number.isNotNullOrEmpty()) {
            return try {
                // Same select-then-read pattern as for fixed, keyed by the msisdn number.
                getSubscriptionManager().selectByName(access.msisdn?.number)
                getSubscriptionManager().getCurrentSubscriber()
            } catch (pnf: ProductNotFoundException) {
                getSubscriptionManager().getActivePostpaidSubscribers().firstOrNull()?.let { getSubscriptionManager().selectSubscriber(it) }

                // Fallback contract subscriber: only the number and callNumberData come from the
                // access data, and the customer type is always RESIDENTIAL.
                ContractSubscriber(
                    id = access.msisdn?.number.orEmpty(),
                    ban = null,
                    ben = null,
                    contractAccount = null,
                    brand = "",
                    customName = null,
                    cancellationDate = null,
                    msisdn = access.msisdn?.number,
                    netcube = false,
                    customerType = PostpaidCustomerType.RESIDENTIAL,
                    callNumberData = access.msisdn,
                    bapSubscriptionType = null
                )
            }
        }

        if (access.billableUser?.tsId.isNotNullOrEmpty()) {
            return try {
                // Same pattern again, keyed by the billable user's tsId.
                getSubscriptionManager().selectTvByIdentifier(access.billableUser?.tsId)
                getSubscriptionManager().getCurrentSubscriber()
            } catch (pnf: ProductNotFoundException) {
                getSubscriptionManager().getActivePostpaidSubscribers().firstOrNull()?.let { getSubscriptionManager().selectSubscriber(it) }

                BillableUserSubscriber(
                    id = access.billableUser?.tsId.orEmpty(),
                    ban = null,
                    ben = null,
                    contractAccount = access.billableUser?.bvk,
                    brand = "",
                    customName = null,
                    linkedFrom = false,
                    cancellationDate = null,
                    callNumber = null,
                    billableUser = access.billableUser?.tsId,
                    billableUserDetails = BillableUserDetails(
                        access.billableUser?.tsType ?: ""
                        ,
                        "",
                        access.billableUser?.tsId
                    ),
                    technicalSubscriptionId = access.billableUser?.tsId,
                    email = null,
                    bapSubscriptionType = null
                )
            }
        }

        // With no usable identifier in the access data, the selection is left as it is and the
        // current subscriber is returned.
        return getSubscriptionManager().getCurrentSubscriber()
    }

    private fun getSubscriptionManager(): SubscriberContext {
        return subscriptionManagerProvider.value as SubscriberContext
    }

    companion object {
        /**
         * Top-level products are never part of a bundle, so partOfBundle is null. Their bundled
         * children are nested through bundledProductModel.
         */
        private fun productModel(dto: SecurityHubProductData): SecurityHubProductModel {
            return SecurityHubProductModel(
                dto.name,
                dto.id,
                dto.type,
                dto.icon,
                dto.bundledProducts?.map {
                    bundledProductModel(dto, it)
                },
                dto.recurringCharge,
                dto.commitmentEnd,
                dto.startDate,
                dto.endDate,
                dto.access,
                null
            )
        }

        /**
         * A bundled child has its own name, id, type and icon. It takes the charge, dates and
         * access from the parent, and partOfBundle is the parent's name.
         */
        private fun bundledProductModel(
            productDto: SecurityHubProductData,
            dto: SecurityHubBundledProductData
        ): SecurityHubProductModel {
            return SecurityHubProductModel(
                dto.name,
                dto.id,
                dto.type,
                dto.icon,
                bundledProducts = null,
                recurringCharge = productDto.recurringCharge,
                commitmentEnd = productDto.commitmentEnd,
                startDate = productDto.startDate,
                endDate = productDto.endDate,
                access = productDto.access,
                partOfBundle = productDto.name
            )
        }
    }
}

/** The name other callers use. */
typealias SecurityHubProvider = SecurityProvider
