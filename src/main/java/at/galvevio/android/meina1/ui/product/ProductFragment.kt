/*
 * Base screen for one product of the current subscriber, built as a scrolling list of cards and
 * items. On each resume it loads services, server cards and cyber protection insurance data in the
 * view's lifecycle scope, then has the subclass fill the list through addContentItems and shows it
 * in place of the loading view. The protected add helpers read state that loadData leaves behind
 * (screenDoc, hasCyberProtection, insuranceData), so they give fresh results only when called
 * after loadData finishes. Clicks and option toggles are reported to analytics with parameters
 * chosen by subscriber type.
 */
package at.galvevio.android.meina1.ui.product

import android.content.Context
import list.BaseListItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.FragmentProductBinding
import app.list.ItemListAdapter
import app.list.ListHeaderItem
import app.list.ListItem
import app.list.ListNotificationItem
import app.list.ListSeparatorItem
import app.list.ListServiceClueItem
import analytics2.AnalyticsHelper
import analytics2.AnalyticsStringParameter
import app.format.PriceFormatter
import app.subscription.SubscriberContext
import logging.ErrorLogger
import kotlinx.coroutines.launch

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.mwc.service.CyberProtectionService
import at.galvevio.android.meina1.mwc.service.FeaturesService
import at.galvevio.android.meina1.mwc.service.getServiceId
import at.galvevio.android.meina1.mwc.service.preloadServicesSelectedProduct
import at.galvevio.android.meina1.mwc.service.cards.ScreenDoc
import at.galvevio.android.meina1.mwc.service.cypi.GetMyCyberProtectionInsuranceData
import at.galvevio.android.meina1.providers.common.CardsForScreenProvider
import at.galvevio.android.meina1.providers.common.SubscriptionViewMapper
import at.galvevio.android.meina1.providers.mobile.FreeUnitsProvider
import at.galvevio.android.meina1.providers.common.model.CardsForScreenPosition
import at.galvevio.android.meina1.ui.core.BaseFragment
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.freeunits.FreeUnitsCallback
import at.galvevio.android.meina1.ui.main.DashboardFragment
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.ui.widget.WidgetCallback
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListItemView
import at.galvevio.android.meina1.util.FreeUnitsUtility
import at.galvevio.android.meina1.util.ProductNameUtility
import app.ui.binding.TextInputBinding
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import at.galvevio.android.meina1.util.getDrawable
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.isNotNullOrEmpty

import org.joda.time.DateTime
import org.koin.android.ext.android.inject

/**
 * Subclasses decide which items the screen shows and whether clicks are tracked; the loading, list
 * display and analytics flow stay in this class.
 */
abstract class ProductFragment : ErrorScreenFragment(), WidgetCallback {
    /**
     * Must hold a DashboardFragment whenever it is set, because refreshListItems casts it to one.
     */
    var hostListener: ProductMarkerInterface? = null
    /**
     * Non-null only between onCreateView and onDestroyView; the many !! reads in this class rely
     * on being called inside that window.
     */
    internal var binding: FragmentProductBinding? = null
    private val serviceLocator by inject<CyberProtectionService>()
    /**
     * Written by loadCardsForScreenData. While it is null, addCardForPosition adds no card.
     */
    var screenDoc: ScreenDoc? = null
    internal var isLoaded = false

    private val screenRepository by inject<CardsForScreenProvider>()
    private val productInfoProvider by inject<SubscriptionViewMapper>()
    val priceFormatter by inject<PriceFormatter>()
    private val hostProvider by inject<FreeUnitsProvider>()
    val freeUnitsUtility by inject<FreeUnitsUtility>()
    private val analyticsTracker by inject<AnalyticsHelper>()
    val dateFormatterLazy: Lazy<ProductNameUtility> = inject()

    /**
     * Called by showList, and only when listItems is empty, so an implementation appends to the
     * list it receives and never clears it.
     */
    abstract fun addContentItems(list: ArrayList<BaseListItem>)

    abstract fun isTrackingEnabled(): Boolean

    var freeUnitsCallback: FreeUnitsCallback? = null
    @JvmField
    val adapter = ItemListAdapter()
    /**
     * Shared between loadData, which clears it, showList, which refills it, and the adapter, which
     * receives it. Card dismiss listeners also remove entries from it.
     */
    internal val listItems = ArrayList<BaseListItem>()

    /**
     * Decides whether addInsuranceItem adds anything. It is set again on every loadData and reset
     * to false when the insurance request fails.
     */
    private var hasCyberProtection = false
    private var insuranceData: GetMyCyberProtectionInsuranceData? = null

    // shown as an info dialog on the next resume
    var pendingInfoMessage: String? = null

    /** onItemClicked under the name the fc click listeners call. */
    fun onListItemClicked(item: ListItemView?) = onItemClicked(item)

    /**
     * A null item is logged with an empty click_text. For XPLORE_TV and Canal+ subscribers the
     * event also carries service_application and dse parameters. For EID and other OTT types, and
     * for FIXED, only trackClick runs. EMPTY records nothing.
     */
    fun onItemClicked(item: ListItemView?) {
        when (subscriberContext.getCurrentSubscriber().subscriberType()) {
            SubscriberType.MOBILE_PREPAID -> {
                analytics.trackClick(isTrackingEnabled())
                analytics.logEvent("click_interaction", listOf(AnalyticsStringParameter("click_text", item?.getTitle() ?: "")))
            }
            SubscriberType.MOBILE_POSTPAID -> {
                analytics.trackClick(isTrackingEnabled())
                analytics.logEvent("click_interaction", listOf(AnalyticsStringParameter("click_text", item?.getTitle() ?: "")))
            }
            SubscriberType.XPLORE_TV -> {
                analytics.trackClick(isTrackingEnabled())
                analytics.logEvent("click_interaction", listOf(
                        AnalyticsStringParameter("click_text", item?.getTitle() ?: ""),
                        AnalyticsStringParameter("service_application", "xplore tv info"),
                        AnalyticsStringParameter("dse", "true")))
            }
            SubscriberType.OTT -> {
                when {
                    SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber()) == ExactSubscriberType.CANAL_PLUS -> {
                        analytics.trackClick(isTrackingEnabled())
                        analytics.logEvent("click_interaction", listOf(
                                AnalyticsStringParameter("click_text", item?.getTitle() ?: ""),
                                AnalyticsStringParameter("service_application", "canal+ info"),
                                AnalyticsStringParameter("dse", "true")))
                    }
                    SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber()) == ExactSubscriberType.EID -> analytics.trackClick(isTrackingEnabled())
                    else -> analytics.trackClick(isTrackingEnabled())
                }
            }
            SubscriberType.FIXED -> {
                analytics.trackClick(isTrackingEnabled())
            }
            SubscriberType.EMPTY -> { }
        }
    }

    /**
     * Only prepaid and postpaid subscribers are logged. For example, isChecked true sends option
     * "toggle activated" together with the list title. Every other type sends nothing.
     */
    fun trackOptionToggle(listTitle: String, isChecked: Boolean) {
        when (subscriberContext.getCurrentSubscriber().subscriberType()) {
            SubscriberType.MOBILE_PREPAID -> {
                analytics.logEvent("select_option", listOf(
                        AnalyticsStringParameter("option",
                                if (isChecked)
                                    "toggle activated"
                                else
                                    "toggle deactivated"),
                        AnalyticsStringParameter("option_name", listTitle),
                        AnalyticsStringParameter("dse", "true")))
            }
            SubscriberType.MOBILE_POSTPAID -> {
                analytics.logEvent("select_option", listOf(
                        AnalyticsStringParameter("option",
                                if (isChecked)
                                    "toggle activated"
                                else
                                    "toggle deactivated"),
                        AnalyticsStringParameter("option_name", listTitle),
                        AnalyticsStringParameter("dse", "true")))
            }
            else -> { }
        }
    }

    /**
     * Shows the display name from the subscriber's view model, so a rename becomes visible after
     * updateToolbar reads this again.
     */
    final override fun getTitle(context: Context?): String? = productInfoProvider.toViewModel(subscriberContext.getCurrentSubscriber()).displayName

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentProductBinding.inflate(inflater, container, false)
        // Gives the inflated error view to the inherited errorScreen property.
        errorScreen = binding!!.errorScreen
        return binding!!.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so no view outlives the fragment's view; later binding!! reads would
        // throw.
        binding = null
    }

    final override fun onResume() {
        super.onResume()

        // Runs in the view lifecycle scope, so the work is cancelled with the view. showList runs
        // only after loadData returns, so the items are built from fresh state.
        viewLifecycleOwner.lifecycleScope.launch {
            loadData()
            showList()
        }

        // This runs right away, before the launched load finishes, so showList here shows whatever
        // listItems holds at this moment. Clearing the message makes the dialog appear only once.
        val message = pendingInfoMessage
        if (message != null) {
            showList()
            showInfoDialog(message)
            pendingInfoMessage = null
        }
    }

    /**
     * Shows the loading view and loads the services and cards of the product screen.
     */
    open suspend fun loadData() {
        // Hides the error and list views and shows the spinner until showList swaps them back.
        binding!!.errorScreen.gone()
        binding!!.productSwiperefresh.gone()
        binding!!.productLoading.root.show()

        // Preloads the services that apply to the concrete fragment class, which is why
        // this::class is used rather than ProductFragment.
        this::class.preloadServicesSelectedProduct(
                middlewareContext
        )
        loadCardsForScreenData()

        // The result is not used here.
        middlewareContext.isSubServiceEnabledForFallback(FeaturesService::class.java, FeaturesService::class.getServiceId())

        middlewareContext.isSubServiceEnabledOrOverloadedForFallback(CyberProtectionService::class.java, CyberProtectionService.SUB_SERVICE_ID_CYPI_MY).let {
            hasCyberProtection = it
        }

        // Insurance data is requested only when the sub-service is enabled. A MiddlewareException
        // turns the insurance item off for this load instead of failing the screen.
        try {
            if (hasCyberProtection) {
                insuranceData = serviceLocator.getMyCyberProtectionInsurance()
            }
        } catch (e: MiddlewareException) {
            hasCyberProtection = false
            e.message
            ErrorLogger.log(e)
        }

        // Emptying the list makes the following showList rebuild every item through
        // addContentItems from the state just loaded.
        listItems.clear()
    }

    /**
     * Fills the list if it is empty and shows it instead of the loading view.
     */
    protected open fun showList() {
        // A list that is not empty is shown as it is. For example, when a pending message triggers
        // showList before the load finishes, the old items stay on screen.
        if (listItems.isEmpty()) {
            addContentItems(listItems)
        }

        // A new layout manager and adapter binding are set on every call, because the view may
        // have been recreated since the last one.
        binding!!.productList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter.submitList(listItems)
        binding!!.productList.adapter = adapter

        binding!!.productLoading.root.gone()
        binding!!.productSwiperefresh.show()
        // Stops the swipe-refresh spinner in case a pull started this load.
        binding!!.productSwiperefresh.isRefreshing = false
    }

    /**
     * Puts the current product title into the first list item and redraws it.
     */
    fun refreshListItems() {
        updateToolbar()

        // Requires at least one ListItem in the adapter's current list, because Kotlin's first
        // throws NoSuchElementException when nothing matches. The title is changed in place on the
        // same object the adapter holds.
        val currentList = adapter.currentList
        val productInfo = productInfoProvider.toViewModel(subscriberContext.getCurrentSubscriber())

        (currentList.first { it is ListItem } as ListItem).title = productInfo.displayName
        adapter.notifyItemChanged(currentList.indexOf(currentList.first { it is ListItem }))
        // Position 0 is redrawn as well as the renamed item.
        adapter.notifyItemChanged(0)

        // Asks the dashboard to reload when it resumes, so it shows the new name too.
        hostListener?.let { (it as DashboardFragment).refreshOnResume = true }
    }

    /**
     * Saves the name typed in the rename dialog, cut to 32 characters after trimming, and shows
     * it in the list.
     */
    suspend fun editNameDialogConfirm(binding: TextInputBinding) {
        // Input is trimmed and then cut to 32 characters. For example, "  a 40-character name  "
        // keeps its first 32 characters after trimming. An empty result is saved as an empty
        // string.
        var productName = binding.inputText.text.toString().trim()
        if (productName.isNotEmpty()) {
            productName = productName.substring(0, Math.min(productName.length, 32))
        }
        productInfoProvider.saveSubscriberName(productName, subscriberContext.getCurrentSubscriber())
        refreshListItems()
    }

    protected fun addTipItem(listItems: ArrayList<BaseListItem>, msisdn: String?, date: DateTime?) {
        // Both a non-empty msisdn and a date are needed; if either is missing, no tip is added.
        // The date is formatted with the pattern "dd. MMMM yyyy" inside the title.
        if (msisdn.isNotNullOrEmpty() && date != null) {
            listItems.add(ListNotificationItem(
                    text = getString(R.string.card_tip_your_assistant_click_here, msisdn),
                    title = getString(R.string.card_tip_new_optional_features_with_title, DateFormatUtils.formatDateTime("dd. MMMM yyyy", date)),
                    icon = getFragmentDrawable(R.drawable.teaser_ai),
                    notificationType = NotificationType.TIP))
        }
    }

    protected fun addMyTariffItem(listItems: ArrayList<BaseListItem>, showTip: Boolean) {
        val productInfo = productInfoProvider.toViewModel(subscriberContext.getCurrentSubscriber())

        // With showTip, the item shows the name and description with an expand icon and opens the
        // rename flow when clicked. Without it, only a plain header item is added.
        val listItem = if (showTip) {
            ListItem(ListItemType.TIP,
                    productInfo.displayName,
                    productInfo.description,
                    leftIcon = getFragmentDrawable(productInfo.iconRes),
                    rightIcon = getFragmentDrawable(R.drawable.ic_expand_more_24dp_white),
                    onClickListener = EditSubscriberClickListener(this))
        } else {
            ListHeaderItem(true)
        }

        listItems.add(listItem)
    }

    protected fun addTariffCards(listItems: ArrayList<BaseListItem>) {
        // Maps the exact subscriber type to its tariff card slot. Kombi and Internet Pur share the
        // fixed slot, and every other type passes a null position.
        val position = when (SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber())) {
            ExactSubscriberType.MOBILE_POSTPAID -> CardsForScreenPosition.POSTPAID_PRODUCT_MYTARIFF
            ExactSubscriberType.MOBILE_PREPAID -> CardsForScreenPosition.PREPAID_PRODUCT_MYTARIFF
            ExactSubscriberType.NETCUBE -> CardsForScreenPosition.NETCUBE_PRODUCT_MYTARIFF
            ExactSubscriberType.FIXED_KOMBI,
            ExactSubscriberType.FIXED_INTERNET_PUR -> CardsForScreenPosition.FIXED_PRODUCT_MYTARIFF
            else -> null
        }
        addCardForPosition(listItems, position)
    }

    protected fun addHeader(title: String, listItems: ArrayList<BaseListItem>) {
        listItems.add(ListSeparatorItem(title = title))
    }

    protected fun addActionItem(listItems: ArrayList<BaseListItem>) {
        listItems.add(ListItem(
                title = getString(R.string.product_action_assistant_url_header),
                subtitle = null,
                leftIcon = getFragmentDrawable(R.drawable.ic_link_24dp_white),
                onClickListener = ProductAssistantWebviewClickListener(this)))
    }

    /**
     * A card is added only when the screen document has one for the position, the server has not
     * marked it dismissed, and it was not dismissed locally for this screen id and card id. Its
     * dismiss listener removes the item, with an animation, from the same list passed in here.
     */
    protected fun addCardForPosition(list: ArrayList<BaseListItem>, position: CardsForScreenPosition?) {
        val sd = screenDoc
        val serverCard = sd?.getCardForPosition(position)
        val localDismiss = serverCard != null && screenRepository.isDismissed(
                getScreenIdentifier(),
                serverCard.id
        )
        if (serverCard != null && !serverCard.isDismissed && !localDismiss) {
            val dismissCard = ServiceClueActionListener(serverCard, this@ProductFragment)
            val item = ListServiceClueItem(
                    title = serverCard.id,
                    cardPart = serverCard,
                    screen = getScreenIdentifier(),
                    position = position,
                    onPositiveListener = dismissCard
            )
            item.onDismissListener = ProductItemRemovalAnimationListener(list, item, this)
            list.add(item)
        }
    }

    /**
     * On a MiddlewareException, screenDoc keeps its earlier value, or stays null on first load,
     * and the screen shows no server cards rather than an error.
     */
    protected suspend fun loadCardsForScreenData() {
        try {
            screenDoc = screenRepository.getProductCards()
        } catch (e: MiddlewareException) {
            return
        }
    }

    protected fun addInsuranceItem(listItems: ArrayList<BaseListItem>) {
        if (hasCyberProtection) {
            // True when either lastMile or msisdn is present. In that case no subtitle is shown.
            // When insuranceData is null, both reads are null, so the "not for all contracts" note
            // is shown and the click listener gets false.
            val isLastMile = insuranceData?.lastMile != null || insuranceData?.msisdn != null
            val info = if (isLastMile)
                null
            else
                getString(R.string.cyberprotection_not_for_all_contracts)

            listItems.add(ListItem(title = getString(R.string.cyber_protection),
                    subtitle = info,
                    leftIcon = getFragmentDrawable(R.drawable.ic_chevron_right_white),
                    onClickListener = ProductConditionalClickListener(isLastMile, this)))
        }
    }
}
