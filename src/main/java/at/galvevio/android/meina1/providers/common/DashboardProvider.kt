/*
 * Assembles the dashboard's list items and answers the dashboard's later questions about the cards
 * it built. getDashboardItems stores the screen's callbacks in public fields, then fetches the
 * notifications, the subscriptions, the security hub and, when there are subscriptions, whether
 * linking is possible, and turns each into a DashboardItem whose click handlers are given this
 * provider. While building the subscription cards it fills two maps keyed by call number, which
 * collectDeviceCards and isOnSameWifi read afterwards, so they only see lines from the last load.
 * Services and the context resolve through Koin on first access.
 */
package at.galvevio.android.meina1.providers.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.wifi.WifiManager
import android.text.SpannableString
import android.view.View
import androidx.fragment.app.Fragment
import analytics2.AnalyticsHelper
import app.crypto.CredentialStore
import app.dashboard.DashboardManageProductModel
import app.dashboard.DashboardNotificationModel
import app.dashboard.DashboardNotificationsModel
import app.dashboard.DashboardStoriesModel
import app.dashboard.DashboardSubscriptionModel
import app.dashboard.DashboardSubscriptionOverflowModel
import app.dashboard.DashboardSubscriptionSectionList
import app.format.PriceFormatter
import app.dashboard.DashboardSubscriptionSection
import app.dashboard.DashboardSubscriptionSectionWifiCard
import app.subscription.SubscriberContext
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.DashboardService
import at.galvevio.android.meina1.mwc.service.LinkService
import at.galvevio.android.meina1.mwc.service.SecurityService
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.cards.notifications.DashboardNotificationsRequestData
import at.galvevio.android.meina1.mwc.service.cards.notifications.DashboardNotificationsRequestDataContent
import at.galvevio.android.meina1.mwc.service.dash.DashboardDeviceInfoData
import at.galvevio.android.meina1.mwc.service.dash.DashboardSubscriptionData
import at.galvevio.android.meina1.mwc.service.dash.DashboardSubscriptionType
import at.galvevio.android.meina1.mwc.service.link.LinkPossible
import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardNotificationType
import at.galvevio.android.meina1.providers.common.model.dashboard.DashboardPromotionModel
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.ui.freeunits.FreeUnitsCallback
import at.galvevio.android.meina1.ui.main.dashboard.DashboardItem
import at.galvevio.android.meina1.ui.main.dashboard.ListDashboardEmptySubscriptions
import at.galvevio.android.meina1.ui.main.dashboard.ListDashboardManageProduct
import at.galvevio.android.meina1.ui.main.dashboard.ListDashboardNotification
import at.galvevio.android.meina1.ui.main.dashboard.ListDashboardStories
import at.galvevio.android.meina1.ui.main.dashboard.ListDashboardSubscription
import at.galvevio.android.meina1.ui.main.dashboard.ListDashboardSubscriptionOverflow
import at.galvevio.android.meina1.ui.main.dashboard.viewholders.sections.DashboardSubscriptionSectionWiFiCardViewHolder.NotificationClueState
import at.galvevio.android.meina1.ui.main.overflow.OverflowListener
import at.galvevio.android.meina1.ui.product.ProductMarkerInterface
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ui.dashboard.WifiCardCallbacks

/**
 * Loads what the dashboard shows: the notifications, one card per subscription (with the Wi-Fi
 * card of lines whose router the middleware knows), the overflow of all subscriptions, adding a
 * product, the stories row of the configured widget and the promotion. The dashboard sets its
 * callbacks before each load, so the cards built here can reach it.
 */
class DashboardProvider : KoinComponent {
    /**
     * Every injected field is a lazy Koin lookup, resolved on first access rather than at
     * construction; contextProvider serves the permission check and the Wi-Fi lookup.
     */
    val contextProvider: Context by inject()
    val analytics: AnalyticsHelper by inject()
    val subscriberRepository: SubscriberContext by inject()
    private val meinA1RemoteConfig: MeinA1RemoteConfig by inject()
    private val dashboardService: DashboardService by inject()
    private val cardService: CardService by inject()
    private val linkService: LinkService by inject()
    private val securityService: SecurityService by inject()
    private val priceFormatter: PriceFormatter by inject()
    private val credentialStore: CredentialStore by inject()
    val transitionController: AppController by inject()

    /**
     * Null until the first load and overwritten at the start of each getDashboardItems; every
     * handler built here receives this provider, through which these fields are reachable.
     */
    var freeUnitsController: FreeUnitsCallback? = null
    var productDetailsController: ProductMarkerInterface? = null
    var overflowMenuController: OverflowListener? = null
    var dashboardCardController: CommonMarker? = null
    var fragmentView: WifiCardCallbacks? = null

    // the router data and the card of each line, by call number, from the last load
    val deviceInfoByNumber = HashMap<String, DashboardDeviceInfoData?>()
    /**
     * Only subscriptions with a call number get entries; two subscriptions with the same number
     * leave the later one's card and router data.
     */
    val cardsByNumber = HashMap<String, ListDashboardSubscription>()

    fun getRemoteConfig(): MeinA1RemoteConfig = meinA1RemoteConfig

    /**
     * Builds the dashboard list: notifications first, then one card per subscription, or the
     * add-product card when the user has none. A failing middleware call throws.
     */
    suspend fun getDashboardItems(
        context: Context,
        contentManager: ContentManager,
        firstStart: Boolean,
        freeUnitCallback: FreeUnitsCallback,
        productNameCallback: ProductMarkerInterface,
        orderCardCallback: OverflowListener,
        securityHubCallback: CommonMarker,
        wifiCardCallbacks: WifiCardCallbacks
    ): List<DashboardItem> {
        // The callbacks are stored before any network call, so they are set even when a later call
        // in this load throws.
        freeUnitsController = freeUnitCallback
        productDetailsController = productNameCallback
        overflowMenuController = orderCardCallback
        dashboardCardController = securityHubCallback
        fragmentView = wifiCardCallbacks

        val items = ArrayList<DashboardItem>()
        // Notifications are fetched before the maps are cleared, so if this call throws, the maps
        // still hold the previous load.
        val notifications = getNotifications(firstStart)
        if (notifications.isNotEmpty()) {
            items.add(ListDashboardNotification(DashboardNotificationsModel(notifications)))
        }

        // Cleared right before refilling, so numbers from an earlier load that no longer appear do
        // not linger.
        deviceInfoByNumber.clear()
        cardsByNumber.clear()
        // A MiddlewareException here propagates to the caller and ends the whole load, unlike the
        // security hub call below.
        val subscriptions = dashboardService.getDashboard().subscriptions
        for (subscription in subscriptions) {
            val card = ListDashboardSubscription(toSubscriptionModel(context, subscription, contentManager, wifiCardCallbacks))
            // A subscription without a call number still gets its card in the list but is not
            // registered, so collectDeviceCards and isOnSameWifi never see it.
            subscription.callNumber?.number?.let { number ->
                deviceInfoByNumber[number] = subscription.deviceInfo
                cardsByNumber[number] = card
            }
            items.add(card)
        }
        // Sits after the subscription cards and before the overflow or empty state; nothing is
        // added when the hub call fails or returns no products.
        securityHubCard(context, contentManager)?.let { items.add(it) }
        // With no subscriptions only the add-product card follows and the link service is not
        // asked. With, for example, three subscriptions the overflow gets size 3 and a copy of the
        // list, followed by the manage-product card sharing the same add-product listener.
        if (subscriptions.isEmpty()) {
            items.add(ListDashboardEmptySubscriptions(AddProductLinkClickListener(this, context)))
        } else {
            // the overflow: switch between and reorder all subscriptions; its add button adds a product
            val addProduct = addProductAction(context)
            items.add(
                ListDashboardSubscriptionOverflow(
                    DashboardSubscriptionOverflowModel(
                        subscriptions.size,
                        OverflowSheetClickListener(ArrayList(subscriptions), addProduct, this, contentManager)
                    )
                )
            )
            items.add(ListDashboardManageProduct(DashboardManageProductModel(addProduct, context.getString(R.string.overflow_add_product))))
        }
        // Zero or a negative value leaves the stories row out; when shown, it starts with an empty
        // story list.
        val storiesWidgetId = meinA1RemoteConfig.getLong("dashboard_stories_widget_id")
        if (storiesWidgetId > 0) {
            items.add(ListDashboardStories(DashboardStoriesModel(storiesWidgetId, emptyList())))
        }
        return items
    }

    /**
     * The security card: the security products of the main line, opening that line's security hub; none
     * when the line has no security hub.
     */
    private suspend fun securityHubCard(context: Context, contentManager: ContentManager): ListDashboardSubscription? {
        // The main line is only selected when the card is clicked, so building this card does not
        // change the current subscription.
        val mainLine = subscriberRepository.findDefaultSubscriber()
        // Only MiddlewareException turns into no card; any other exception reaches the caller of
        // getDashboardItems.
        val products = try {
            securityService.getSecurityHub(mainLine).hub
        } catch (e: MiddlewareException) {
            return null
        }
        if (products.isEmpty()) return null
        val open = SecurityHubClickHandler(this, contentManager)
        // The subtitle uses joinToString's default separator ", ", so products named X and Y give
        // "X, Y".
        return ListDashboardSubscription(
            DashboardSubscriptionModel(
                title = context.getString(R.string.security_hub_title),
                subtitle = products.joinToString { it.name },
                action = View.OnClickListener { subscriberRepository.selectSubscriber(mainLine); open.invoke(it) },
                sections = emptyList(),
                associatedName = null
            )
        )
    }

    /**
     * Adding a product: the online registration where the middleware says linking is possible,
     * else the add-product page.
     */
    private suspend fun addProductAction(context: Context): View.OnClickListener =
        if (linkService.getLinkPossible().linkPossible == LinkPossible.YES) {
            // Any LinkPossible value other than YES falls back to the add-product page.
            OnlineRegistrationClickListener(this, context)
        } else {
            AddProductLinkClickListener(this, context)
        }

    // notifications in the order of their ranking
    private suspend fun getNotifications(firstStart: Boolean): ArrayList<DashboardNotificationModel> {
        // Biometrics count as active whenever the credential store holds credentials; the type is
        // always sent as FINGERPRINT and every consent field as null.
        val biometricsActive = credentialStore.getCredentials() != null
        val request = DashboardNotificationsRequestData(
            DashboardNotificationsRequestDataContent(
                biometrics = if (biometricsActive) "ACTIVE" else "INACTIVE",
                firstLogin = firstStart,
                biometricsType = "FINGERPRINT",
                consentAppImprovement = null,
                consentPushNotification = null,
                consentNetperformAnonymous = null,
                consentNetperformPersonalised = null
            )
        )
        val data = cardService.getDashboardNotifications(request)
        // sortedBy is stable, so rankings 3, 1, 3 become 1, 3, 3 with the two 3s in the order
        // received. Every entry becomes a TIP, whatever the middleware sent.
        return data.notifications.sortedBy { it.ranking }.mapTo(ArrayList()) {
            DashboardNotificationModel(
                type = DashboardNotificationType.TIP,
                iconUrl = it.content.iconUrl,
                iconDrawable = it.content.iconResource,
                headline = it.content.headline,
                text = it.content.text,
                url = it.action?.url,
                target = it.action?.target,
                id = it.id
            )
        }
    }

    private fun toSubscriptionModel(
        context: Context,
        subscription: DashboardSubscriptionData,
        contentManager: ContentManager,
        wifiCardCallbacks: WifiCardCallbacks
    ): DashboardSubscriptionModel {
        val sections = ArrayList<DashboardSubscriptionSection>()
        val deviceInfo = subscription.deviceInfo
        // The Wi-Fi card is added only for supported devices and always as the first section; its
        // hint is computed once here with forceCheck false, from the permission and Wi-Fi state at
        // load time.
        if (deviceInfo != null && deviceInfo.isSupported) {
            sections.add(
                DashboardSubscriptionSectionWifiCard(
                    image = deviceInfo.image,
                    notificationClueState = checkWifiClue(deviceInfo, false).second,
                    callNumber = subscription.callNumber?.number,
                    callbacks = wifiCardCallbacks
                )
            )
        }
        // the credit, the current charges and the mobilpoints, each opening its page
        subscription.credit?.let {
            // Each row builds its handler once, so every click on that row calls the same handler
            // instance.
            val open = DashboardCreditClickHandler(subscription, this, contentManager)
            sections.add(
                DashboardSubscriptionSectionList(
                    context.getString(R.string.dashboard_card_credit), SpannableString(priceFormatter.format(it.amount)),
                    View.OnClickListener { v -> open.invoke(v) }
                )
            )
        }
        subscription.currentCharges?.let {
            val open = SubscriptionCardClickHandler(subscription, this, contentManager)
            sections.add(
                DashboardSubscriptionSectionList(
                    context.getString(R.string.dashboard_card_current_charges), SpannableString(priceFormatter.format(it)),
                    View.OnClickListener { v -> open.invoke(v) }
                )
            )
        }
        // toLong() drops any fractional part before display.
        subscription.mobilpoints?.let {
            val open = DashboardDetailsClickAction(subscription, this, contentManager)
            sections.add(
                DashboardSubscriptionSectionList(
                    context.getString(R.string.dashboard_card_mobilpoints), SpannableString(it.toLong().toString()),
                    View.OnClickListener { v -> open.invoke(v) }
                )
            )
        }
        val address = subscription.address
        // customName wins over name; the subtitle is the call number, else the first address line,
        // else null.
        return DashboardSubscriptionModel(
            title = subscription.customName ?: subscription.name,
            subtitle = subscription.callNumber?.number ?: address?.line1,
            action = productPageAction(subscription, contentManager),
            sections = sections,
            associatedName = subscription.associatedName
        )
    }

    /**
     * The click of a subscription card: opens the product page of the subscription's type.
     */
    private fun productPageAction(subscription: DashboardSubscriptionData, contentManager: ContentManager): View.OnClickListener {
        // Each group of types gets its own handler class; every type not listed goes to
        // SubscriptionTypeClickHandler.
        val open: Function1<Any?, Any?> = when (subscription.type) {
            DashboardSubscriptionType.MOBILE_POSTPAID, DashboardSubscriptionType.MOBILE_NETCUBE ->
                ProductScreenAction(subscription, this, contentManager)
            DashboardSubscriptionType.MOBILE_PREPAID -> DashboardProductClickAction(subscription, this, contentManager)
            DashboardSubscriptionType.FIXED, DashboardSubscriptionType.FIXED_BUSINESS ->
                ProductLaunchAction(subscription, this, contentManager)
            DashboardSubscriptionType.FIXED_TV, DashboardSubscriptionType.ONETV_STREAMING, DashboardSubscriptionType.ONETV_HOME ->
                SubscriptionDetailClickHandler(subscription, this, contentManager)
            else -> SubscriptionTypeClickHandler(subscription, this, contentManager)
        }
        return View.OnClickListener { open.invoke(it) }
    }

    /**
     * The cards that carry a Wi-Fi card, to redraw after the Wi-Fi state changed.
     */
    fun collectDeviceCards(context: Context): List<ListDashboardSubscription> =
        cardsByNumber.values.filter { card ->
            card.dashboardSubscriptionModel.sections.any { it is DashboardSubscriptionSectionWifiCard }
        }

    /**
     * Whether this phone is on the Wi-Fi of the router of the line with this number.
     */
    fun isOnSameWifi(number: String): Boolean {
        // Gives false when the number was not in the last load, its router has no Wi-Fi list or no
        // BSSID is known; BSSIDs match regardless of letter case.
        val routerWifis = deviceInfoByNumber[number]?.wifi ?: return false
        val bssid = currentBssid() ?: return false
        return routerWifis.any { it.bssId.equals(bssid, ignoreCase = true) }
    }

    /**
     * Decides the hint of a Wi-Fi card: the first of the pair tells whether the speed test may
     * open now, the second which hint the card shows.
     */
    fun checkWifiClue(deviceInfo: DashboardDeviceInfoData?, forceCheck: Boolean): Pair<Boolean, NotificationClueState> {
        // The checks run in order: no device info, then no location permission, then a different
        // or unknown Wi-Fi. With forceCheck true on another network the result is (true,
        // NOT_CONNECTED_TO_SAME_WIFI), so a forced check may proceed while the hint still shows.
        if (deviceInfo == null) {
            return Pair(false, NotificationClueState.LOADING_DATA_ERROR)
        }
        if (!hasLocationPermission()) {
            return Pair(false, NotificationClueState.NO_LOCATION_PERMISSION)
        }
        val bssid = currentBssid()
        // A null wifi list counts as empty, so such a router never matches.
        val sameWifi = bssid != null && deviceInfo.wifi.orEmpty().any { it.bssId.equals(bssid, ignoreCase = true) }
        if (!sameWifi) {
            return Pair(forceCheck, NotificationClueState.NOT_CONNECTED_TO_SAME_WIFI)
        }
        return Pair(true, NotificationClueState.NO_CLUE)
    }

    // the BSSID needs the location permission; without it Android reports none
    private fun hasLocationPermission(): Boolean =
        contextProvider.checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) ==
            android.content.pm.PackageManager.PERMISSION_GRANTED

    @Suppress("DEPRECATION")
    private fun currentBssid(): String? {
        val wifiManager = contextProvider.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        // That fixed address is treated like no connection and gives null, as does a missing
        // WifiManager or connection info.
        return wifiManager?.connectionInfo?.bssid?.takeIf { it != "02:00:00:00:00:00" }
    }

    /**
     * The promotion to show over the dashboard, null when there is none.
     */
    suspend fun getDashboardPromotion(): DashboardPromotionModel? {
        // Only a null promotion gives null; missing texts become empty strings, while button and
        // bubbleImageUrl are passed on as received.
        val promotion = cardService.getDashboardPromotion().promotion ?: return null
        val content = promotion.content
        return DashboardPromotionModel(
            id = promotion.id,
            imageUrl = content.imageUrl.orEmpty(),
            headline = content.headline.orEmpty(),
            text = content.text.orEmpty(),
            button = content.button,
            bubbleImageUrl = promotion.overlayButton.imageUrl
        )
    }

    /**
     * Opens the product page of a subscription: the subscription with this call number (or this
     * billable user) becomes the current one, then the page is shown. The page reads the
     * associated name from the subscription itself.
     */
    @Suppress("UNUSED_PARAMETER")
    fun openProductCard(
        contentManager: ContentManager,
        fragment: Fragment,
        hasAssociatedName: Boolean = false,
        callNumber: String? = null,
        billableUser: String? = null
    ) {
        // callNumber wins when both are given; with neither, the current subscription stays as it
        // was and the page still opens.
        when {
            callNumber != null -> subscriberRepository.selectByName(callNumber)
            billableUser != null -> subscriberRepository.selectTvByIdentifier(billableUser)
        }
        // The selection comes first, so the page is shown with the chosen subscription already
        // current.
        contentManager.showFragment(fragment, true)
    }

    companion object {
        /** openProductCard in the dashboard handlers' call form (mask: the defaulted arguments, passed as null here). */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun showFragment(provider: DashboardProvider, contentManager: ContentManager, fragment: Fragment, hasAssociatedName: Boolean, callNumber: String?, billableUser: String?, mask: Int) =
            provider.openProductCard(contentManager, fragment, hasAssociatedName, callNumber, billableUser)
    }

    /**
     * Opens a web page (the add-product page) in the browser.
     */
    fun openWebView(context: Context, url: String, title: String) {
        // FLAG_ACTIVITY_NEW_TASK lets any Context start this, not only an Activity.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .putExtra(Intent.EXTRA_TITLE, title)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
