/*
 * Builds the prepaid mobile product screen. Each subscriber change reloads three things
 * concurrently: the prepaid product model, a multi-ring model and a set of sub-service flags. It
 * then shows either the item list or an error view. The loaders only store their results in
 * fields, and addContentItems reads those fields later, so loading must finish before the list is
 * built. Each item builder returns null when its flag or data is missing, and only non-null items
 * are appended. Analytics tracking stays off until the product model has a non-empty associated
 * name.
 */
package at.galvevio.android.meina1.ui.product

import app.list.BaseListItem

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.list.ListItem
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.BFreeTariffService
import at.galvevio.android.meina1.mwc.service.CallService
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.CyberProtectionService
import at.galvevio.android.meina1.mwc.service.FeaturesService
import at.galvevio.android.meina1.mwc.service.FreeUnitCounterService
import at.galvevio.android.meina1.mwc.service.MobilboxService
import at.galvevio.android.meina1.mwc.service.OptionsPrepaidService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.RIOService
import at.galvevio.android.meina1.mwc.service.getServiceId
import at.galvevio.android.meina1.mwc.service.callhlr.CallHlrService
import at.galvevio.android.meina1.providers.common.CommonDataProvider
import at.galvevio.android.meina1.providers.mobile.CallProvider
import at.galvevio.android.meina1.providers.mobile.model.PrepaidProductModel
import at.galvevio.android.meina1.providers.mobile.model.call.MultiRingModel
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.util.FreeUnitsStatus
import at.galvevio.android.meina1.util.FreeUnitsUtility
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Service classes preloaded for this screen; loadServiceStatuses later queries sub-service flags
 * on several of them.
 */
@PreloadServices(
    serviceClasses = [
        BFreeTariffService::class,
        CardService::class,
        CyberProtectionService::class,
        FeaturesService::class,
        FreeUnitCounterService::class,
        OptionsPrepaidService::class,
        RIOService::class,
        CallService::class,
        CallHlrService::class,
        MobilboxService::class
    ]
)
class ProductPrepaidFragment : ProductFragment() {

    /**
     * When true, this flag suppresses the RIO item, every settings item and the settings header,
     * whatever the other flags say.
     */
    private var netcubeHidden: Boolean = false
    private var callForwardingEnabled: Boolean = false
    private var callHlrMultiEnabled: Boolean = false
    private var mobileboxSettingsEnabled: Boolean = false
    private var rioBatchEnabled: Boolean = false
    /**
     * Stays null until loadPrepaidProductModel succeeds. loadData shows the error view while it is
     * null, and addContentItems dereferences it with !!, so the list may only be built after a
     * successful load.
     */
    internal var prepaidProductModel: PrepaidProductModel? = null
    /**
     * Set to null whenever the middleware call fails, so a multi-ring failure never blocks the
     * rest of the screen.
     */
    internal var multiRingModel: MultiRingModel? = null
    private var hasPrepaidOptions: Boolean = false

    /**
     * Resolved once on first access under a lock; the cast throws ClassCastException if the lookup
     * yields a different provider type.
     */
    private val productService: CommonDataProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CommonDataProviderLookup(this).invoke() as CommonDataProvider }
    internal val multiRingService: CallProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PrepaidCallProviderLookup(this).invoke() as CallProvider }

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.PRODUCT_MOBILE_PREPAID

    override fun getAnalyticsPage(): String = "PRODUCT_MOBILE_PREPAID"

    /**
     * A null model or an empty associated name both disable tracking, so nothing is tracked before
     * the first successful load.
     */
    override fun isTrackingEnabled(): Boolean =
        prepaidProductModel?.associatedName.isNotNullOrEmpty()

    override fun getGA4Screen(): ScreenTrackingModel =
        ScreenTrackingModel("prepaid overview", "service page")

    /**
     * productAssociation is read from subscriberContext each time the parameters are built, so it
     * follows the current subscriber.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams =
        DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.MOBILE,
            pageProductSubcategory = GA4PageProductSubcategory.OTHER,
            pageType = GA4PageType.SERVICE_PAGE,
            productCardName = GA4ProductCardName.MY_PREPAID,
            productAssociation = subscriberContext.hasContract(),
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is tied to the view lifecycle, so it is cancelled when the view is destroyed.
        // Every emission from subscriberChanges triggers a full loadData.
        viewLifecycleOwner.lifecycleScope.launch {
            subscriberContext.subscriberChanges.collect {
                loadData()
            }
        }
    }

    /**
     * The three loaders run as separate async jobs in the view lifecycle scope, and awaitAll
     * suspends until all have finished. If any job throws an exception a loader does not catch,
     * awaitAll rethrows it and the list is not shown.
     */
    override suspend fun loadData() {
        super.loadData()

        val jobs = ArrayList<Deferred<Unit>>()
        jobs.add(viewLifecycleOwner.lifecycleScope.async {
            loadPrepaidProductModel()
        })
        jobs.add(viewLifecycleOwner.lifecycleScope.async {
            loadMultiring()
        })
        jobs.add(viewLifecycleOwner.lifecycleScope.async {
            loadServiceStatuses()
        })
        jobs.awaitAll()

        // Only the product model decides between list and error view; the multi-ring and flag
        // results affect which items appear, not whether the screen loads.
        if (prepaidProductModel != null) {
            showList()
        } else if (view != null) {
            binding!!.productLoading.root.gone()
            binding!!.productSwiperefresh.gone()
            binding!!.errorScreen.show()
        }
    }

    /**
     * A MiddlewareException leaves the field untouched and shows the error screen with a retry
     * listener. A model from an earlier load therefore survives a failed reload.
     */
    private suspend fun loadPrepaidProductModel() {
        try {
            prepaidProductModel = productService.getPrepaidProduct()
        } catch (exception: MiddlewareException) {
            showErrorScreen(
                getAnalyticsPage(),
                exception,
                ProductPrepaidActionListener(this)
            )
        }
    }

    /**
     * Any MiddlewareException is swallowed and the model becomes null instead of surfacing an
     * error.
     */
    private suspend fun loadMultiring() {
        multiRingModel = try {
            multiRingService.getMultiRing()
        } catch (exception: MiddlewareException) {
            null
        }
    }

    /**
     * Each flag asks middlewareContext whether a sub-service of a given service class is enabled,
     * with its fallback. The calls run one after another inside a single job. The options flag
     * uses the id taken from the OptionsPrepaidService class itself rather than a literal key.
     */
    private suspend fun loadServiceStatuses() {
        val optionsServiceId = OptionsPrepaidService::class.getServiceId()
        hasPrepaidOptions =
            middlewareContext.isSubServiceEnabledForFallback(
                OptionsPrepaidService::class.java, optionsServiceId
            )
        netcubeHidden = middlewareContext.isSubServiceEnabledForFallback(
            FeaturesService::class.java, "FEATURE-HIDE-FOR-NETCUBE"
        )
        rioBatchEnabled = middlewareContext.isSubServiceEnabledForFallback(
            RIOService::class.java, "RIO-QUERY-BATCH"
        )
        callForwardingEnabled = middlewareContext.isSubServiceEnabledForFallback(
            CallHlrService::class.java, "CALLHLR-FWD"
        )
        callHlrMultiEnabled = middlewareContext.isSubServiceEnabledForFallback(
            CallHlrService::class.java, "CALLHLR-MUL"
        )
        mobileboxSettingsEnabled = middlewareContext.isSubServiceEnabledForFallback(
            MobilboxService::class.java, "MBX-SETTINGS"
        )
    }

    /**
     * The order of the appends is the on-screen order: tariff and tip first, then credit, tariff,
     * tariff cards, free units, options, RIO, the settings header and the settings items.
     */
    override fun addContentItems(listItems: ArrayList<BaseListItem>) {
        addMyTariffItem(listItems, true)

        addTipItem(
            listItems,
            prepaidProductModel?.associatedName,
            prepaidProductModel?.associatedLegalAgeStartDate
        )

        // The !! calls throw NullPointerException if this runs without a loaded model, which is
        // why loadData checks the model before showing the list.
        listItems += getCreditItem(prepaidProductModel!!)
        listItems += getTariffItem(prepaidProductModel!!)

        addTariffCards(listItems)

        getFreeUnitsContentItem(prepaidProductModel!!)?.let {
            listItems += it
        }

        getOptionsContentItem(prepaidProductModel!!)?.let {
            listItems += it
        }

        getRioContentItem()?.let {
            listItems += it
        }
        // This header condition matches the settings items below, so the header appears only
        // when at least one of them is added.
        if (!netcubeHidden && (callForwardingEnabled || callHlrMultiEnabled || prepaidProductModel?.callWaitEnabled != null || mobileboxSettingsEnabled)) {
            addHeader(getString(R.string.settings), listItems)
        }

        // Call forwarding is the only settings item appended to the passed-in list.
        getCallForwardingContentItem()?.let {
            listItems += it
        }

        // The remaining settings items go to the fragment's own list.
        getMobileboxSettingsContentItem()?.let {
            this.listItems += it
        }

        getMultiringContentItem()?.let {
            this.listItems += it
        }

        getCallWaitingContentItem()?.let {
            this.listItems += it
        }
    }

    /**
     * The subtitle is null when creditAmount is null; otherwise it is the amount formatted by
     * priceFormatter.
     */
    private fun getCreditItem(product: PrepaidProductModel): ListItem {
        return ListItem(
            title = getString(R.string.prepaid_amount),
            subtitle = product.creditAmount?.let {
                priceFormatter.format(it)
            },
            leftIcon = getFragmentDrawable(R.drawable.ic_payments),
            onClickListener = ProductCreditClickListener(this)
        )
    }

    private fun getTariffItem(product: PrepaidProductModel): ListItem {
        return ListItem(
            title = getString(R.string.currentTariff),
            subtitle = product.tariffName,
            leftIcon = getFragmentDrawable(R.drawable.ic_my_tarif),
            onClickListener = TariffNavClickListener(this)
        )
    }


    /**
     * Hidden entirely when the options sub-service is off. For example, three options give the
     * myOptions string formatted with 3, an empty list gives 0, and a null list gives no subtitle.
     */
    private fun getOptionsContentItem(product: PrepaidProductModel): ListItem? {
        if (!hasPrepaidOptions) {
            return null
        }
        return ListItem(
            title = getString(R.string.options),
            subtitle = product.myOptions?.let {
                getString(R.string.myOptions, it.size)
            },
            leftIcon = getFragmentDrawable(R.drawable.ic_product_my_options),
            onClickListener = ProductOptionsClickListener(this)
        )
    }

    /**
     * Shown only when the batch flag is on and the netcube flag is off.
     */
    private fun getRioContentItem(): ListItem? {
        if (!rioBatchEnabled || netcubeHidden) {
            return null
        }
        return ListItem(
            title = getString(R.string.ratingisoption),
            leftIcon = getFragmentDrawable(R.drawable.ic_rating_i_s_options),
            onClickListener = ProductRioClickListener(this)
        )
    }

    /**
     * The icon, subtitle and item type all follow the worst status across freeUnits. For example,
     * if worstStatus returns CRITICAL and two of three units are CRITICAL, the subtitle is the
     * critical plural formatted with 2, the error icon is used and the type becomes WARNING. A
     * WARNING result keeps type NONE and counts only WARNING units.
     */
    private fun getFreeUnitsContentItem(product: PrepaidProductModel): ListItem? {
        if (product.freeUnits.isNullOrEmpty()) {
            return null
        }
        var iconDrawable = getFragmentDrawable(R.drawable.ic_free_units_normal)
        var description: String? = null
        var listItemType: ListItemType = ListItemType.NONE
        when (freeUnitsUtility.worstStatus(product.freeUnits!!)) {
            FreeUnitsStatus.CRITICAL -> {
                val count = product.freeUnits?.count {
                    freeUnitsUtility.statusOf(it) == FreeUnitsStatus.CRITICAL
                } ?: 0
                description = resources.getQuantityString(R.plurals.critical_free_units, count, count)
                iconDrawable = getFragmentDrawable(R.drawable.ic_free_units_error)
                listItemType = ListItemType.WARNING
            }
            FreeUnitsStatus.WARNING -> {
                val count = product.freeUnits?.count {
                    freeUnitsUtility.statusOf(it) == FreeUnitsStatus.WARNING
                } ?: 0
                description = resources.getQuantityString(R.plurals.warning_free_units, count, count)
                iconDrawable = getFragmentDrawable(R.drawable.ic_free_units_warning)
            }
            FreeUnitsStatus.NORMAL, FreeUnitsStatus.UNLIMITED -> {
                // NORMAL and UNLIMITED share one fixed subtitle and keep the default icon and type
                // NONE.
                description = getString(R.string.normal_free_units)
            }
            else -> {}
        }

        return ListItem(
            listItemType = listItemType,
            title = getString(R.string.freeunits),
            subtitle = description,
            leftIcon = iconDrawable,
            onClickListener = ProductFreeUnitsClickListener(this)
        )
    }

    /**
     * Needs the call-forwarding flag on and the netcube flag off.
     */
    private fun getCallForwardingContentItem(): ListItem? {
        if (netcubeHidden || !callForwardingEnabled) {
            return null
        }
        return ListItem(
            title = getString(R.string.call_forwarding),
            subtitle = getString(R.string.call_forwarding_description),
            leftIcon = getFragmentDrawable(R.drawable.ic_product_call_forwarding),
            onClickListener = CallForwardingClickListener(this)
        )
    }

    /**
     * Depends only on the multi-ring flag and the netcube flag, not on whether multiRingModel
     * loaded.
     */
    private fun getMultiringContentItem(): ListItem? {
        if (netcubeHidden || !callHlrMultiEnabled) {
            return null
        }
        return ListItem(
            title = getString(R.string.multiring),
            subtitle = getString(R.string.multiring_description),
            leftIcon = getFragmentDrawable(R.drawable.simcard),
            onClickListener = ProductMultiringClickListener(this)
        )
    }

    /**
     * Needs the mailbox settings flag on and the netcube flag off.
     */
    private fun getMobileboxSettingsContentItem(): ListItem? {
        if (netcubeHidden || !mobileboxSettingsEnabled) {
            return null
        }
        return ListItem(
            title = getString(R.string.mailbox_settings_title),
            subtitle = getString(R.string.mailbox_settings_desc),
            leftIcon = getFragmentDrawable(R.drawable.ic_icon_mailbox),
            onClickListener = MobilboxClickListener(this)
        )
    }

    /**
     * callWaitEnabled is a nullable Boolean: null hides the item, false shows an unchecked switch
     * and true shows a checked one.
     */
    private fun getCallWaitingContentItem(): ListItem? {
        if (netcubeHidden || prepaidProductModel?.callWaitEnabled == null) {
            return null
        }
        val callWaitingItem = ListItem(
            title = getString(R.string.call_waiting_title),
            subtitle = getString(R.string.call_waiting_desc),
            leftIcon = getFragmentDrawable(R.drawable.ic_product_call_waiting),
            isChecked = prepaidProductModel?.callWaitEnabled ?: false
        )
        // The listener is attached after construction because it needs a reference to the item it
        // belongs to.
        callWaitingItem.onCheckedChangeListener = CallWaitingCheckedListener(this, callWaitingItem)
        return callWaitingItem
    }
}
