/*
 * Builds the Netflix product screen as a list of cards: loadOptionModels fetches the data,
 * addContentItems and addSupportItem turn it into list items, and showList adjusts the finished
 * list. The fields hold the state these steps share: activationReminderDue, priceAdjustmentLink,
 * ottOptions, availableOptions and tariffOverview are written during loading and read while the
 * list is built. activationItem and activationWarningItem keep references to cards so later passes
 * can replace or remove them. sharedPreferences is assigned in onViewCreated, so loading must not
 * start before that.
 */
package at.galvevio.android.meina1.ui.product

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.list.ListButtonItem
import list.ListItem
import app.list.BaseListItem
import analytics2.AnalyticsListParameter
import app.format.DurationFormatter
import at.galvevio.android.meina1.mwc.service.ott.OttTariffOverviewData
import options.AvailableOptions
import org.koin.android.ext.android.inject
import app.list.ListNotificationItem
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4NotificationType
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.OverTheTopService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.providers.billableuser.OttProvider
import billableuser.BillableUserSubscriber
import at.galvevio.android.meina1.ui.tariff.MyTariffOttNetflixFragment
import at.galvevio.android.meina1.ui.tariff.TariffBaseFragment
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.hide
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * The Netflix variant of ProductOttFragment: it names CardService and OverTheTopService for
 * preloading and adds the price-adjustment, activation, tariff-change and option cards on top of
 * the base screen.
 */
@PreloadServices(
    serviceClasses = [
        CardService::class,
        OverTheTopService::class
    ]
)
class ProductOttNetflixFragment : ProductOttFragment() {

    var activationItem: ListNotificationItem? = null
    var activationWarningItem: ListNotificationItem? = null
    var priceAdjustmentLink: String? = null
    var tariffOverview: OttTariffOverviewData? = null

    var activationReminderDue = false
    var needsRefresh = false

    lateinit var sharedPreferences: SharedPreferences

    var availableOptions: AvailableOptions? = null

    private val billableUserRepository: OttProvider by inject()
    private val ottService: OverTheTopService by inject()
    /**
     * Lazy, so the formatter is built on first use. At that point the fragment is attached and
     * context is set; at construction time context is still null.
     */
    private val durationFormatterLazy = lazy { DurationFormatter(context) }

    override fun getAnalyticsPage() = "PRODUCT_NETFLIX"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        return DefaultAnalyticsParams(
            productCardName = GA4ProductCardName.MY_NETFLIX,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.TV,
            pageProductSubcategory = GA4PageProductSubcategory.TV,
            contentCategory = GA4ContentCategory.SERVICE,
            pageType = GA4PageType.SERVICE_PAGE
        )
    }

    override fun getGA4Screen(): ScreenTrackingModel {
        return ScreenTrackingModel("netflix overview", "service page")
    }

    override fun getScreenIdentifier(): MeinA1Screen {
        return MeinA1Screen.PRODUCT_NETFLIX
    }

    /**
     * Passes tariffOverview as it is at call time, so it may still be null if loading has not yet
     * set it.
     */
    override fun createTariffFragment(): TariffBaseFragment? {
        return MyTariffOttNetflixFragment().apply { arguments = bundleOf("TARIFF_OVERVIEW_ARG" to tariffOverview) }
    }

    override fun getIconDrawable(): Drawable? =
        getFragmentDrawable(R.drawable.product_ott_icon_netflix)

    /**
     * Works out whether the price-adjustment reminder is due, loads three models in parallel, and
     * loads the tariff overview only when the user has no options at all.
     */
    override suspend fun loadOptionModels() {
        val subscriber = subscriberContext.currentSubscriber() as BillableUserSubscriber
        val ottPriceAdjustRemindHours =
            meinA1RemoteConfig.getLong("netflix_price_adjustment_clue_timeout")
        // The key is per subscription. A missing entry gives -1, which is treated as never
        // dismissed.
        val ottPriceAdjustHidden =
            sharedPreferences.getLong(
                "netflixPriceAdjustmentTimeout_" + subscriber.technicalSubscriptionId,
                -1
            )
        val unit = TimeUnit.MILLISECONDS

        // Each epoch value is truncated to whole hours before subtracting. So a timestamp stored
        // at 10:59 and read at 11:01 counts as one hour, not zero.
        val hoursSinceTimeout =
            unit.toHours(System.currentTimeMillis()) - unit.toHours(ottPriceAdjustHidden)

        // Due if nothing is stored, or if the remote timeout is non-negative and hoursSinceTimeout
        // is at least that timeout. Example: timeout 24, stored 30 hours ago, so 24 < 31 and the
        // reminder is due. At 23 hours, 24 < 24 is false. A negative timeout means the reminder
        // never shows again once a timestamp is stored.
        activationReminderDue =
            ottPriceAdjustHidden < 0 || 0 <= ottPriceAdjustRemindHours && ottPriceAdjustRemindHours < hoursSinceTimeout + 1

        // All three requests start before any is awaited, so they run concurrently. They are tied
        // to the view lifecycle scope. The awaits below rethrow any failure from these requests
        // into this method.
        val availableOptionsAsync =
            viewLifecycleOwner.lifecycleScope.async { loadAvailableOptionsModel() }
        val ottOptionsAsync =
            viewLifecycleOwner.lifecycleScope.async { loadOptionsModel() }
        val priceAdjustmentLinkAsync =
            viewLifecycleOwner.lifecycleScope.async { loadPriceAdjustmentLink() }

        availableOptions = availableOptionsAsync.await()
        ottOptions = ottOptionsAsync.await()
        priceAdjustmentLink = priceAdjustmentLinkAsync.await()

        ottOptions?.let {
            // Both lists must be non-null and empty. A null list on either side skips the overview
            // request.
            if (it.activeOptions?.isEmpty() == true && it.pendingOptions?.isEmpty() == true) {
                try {
                    tariffOverview = billableUserRepository.getOttTariffOverview()
                } catch (e: Throwable) {
                    // the previous overview is kept
                }
            }
        }
    }

    private suspend fun loadAvailableOptionsModel() = billableUserRepository.getAvailableOttOptions()

    private suspend fun loadOptionsModel() = billableUserRepository.getMyOttOptions()

    private suspend fun loadPriceAdjustmentLink() =
        ottService.getPriceAdjustment((subscriberContext.getCurrentSubscriber() as BillableUserSubscriber).technicalSubscriptionId)

    /**
     * Shows the loading overlay while the USERDATA link is fetched, then opens its url. A
     * MiddlewareException only ends the attempt, and the overlay is hidden afterwards in both
     * cases.
     */
    suspend fun forgotCredentials() {
        binding!!.productLoading.root.show()
        try {
            appController.openUrl(
                billableUserRepository.getOttExternalLink(
                    OttProvider.ExternalLink.USERDATA
                )
                    .url
            )
        } catch (e: MiddlewareException) {
            // no error screen for the user data link
        }
        binding!!.productLoading.root.hide()
    }

    /**
     * Requests the ACTIVATION external link with the loading overlay shown. A MiddlewareException
     * shows the error screen with a ProductOttErrorCallback for this fragment.
     */
    suspend fun sendActivationLink() {
        binding!!.productLoading.root.show()
        try {
            billableUserRepository.getOttExternalLink(OttProvider.ExternalLink.ACTIVATION)
        } catch (e: MiddlewareException) {
            showErrorScreen(null, e, ProductOttErrorCallback(this))
        }
        binding!!.productLoading.root.hide()
    }

    /**
     * Card order: tariff, price-adjustment warning, activation notice, tariff-change tip,
     * support/current tariff, options, activation data, then password button. Most cards go into
     * the fragment's own listItems via this.listItems. The tariff-change tip is added to the
     * parameter list.
     */
    override fun addContentItems(listItems: ArrayList<BaseListItem>) {
        addMyTariffItem(listItems, false)

        // price adjustment notice
        if (activationReminderDue) {
            // With a due reminder but no price-adjustment link, any earlier warning card is
            // removed instead of adding a new one.
            if (!activationReminderDue || priceAdjustmentLink.isNullOrEmpty()) {
                activationWarningItem?.let { this.listItems.remove(it) }
            } else {
                activationWarningItem = ListNotificationItem(
                    title = getString(R.string.netflix_price_adjust_title),
                    text = getString(R.string.netflix_price_adjust_text),
                    icon = context?.getDrawable(R.drawable.product_netflix_notification_icon),
                    notificationType = NotificationType.WARNING,
                    primaryActionText = getString(R.string.netflix_price_adjust_action),
                    primaryAction = NetflixPriceAdjustmentHandler(this)
                )
                this.listItems.add(activationWarningItem!!)
            }
        }

        // activation item
        if (ottProduct?.needsActivation == true) {
            // Logged every time the list is built while activation is needed, not only the first
            // time.
            analytics.logEvent(
                "notification_display",
                listOf(
                    AnalyticsStringParameter("title", getString(R.string.netflix_personal_data_title)),
                    AnalyticsStringParameter(
                        "notification_type",
                        GA4NotificationType.NOTIFICATION_SERVICE.value
                    )
                )
            )
            // The wording depends on whether an e-mail address is known. With an address, the user
            // is told about an activation e-mail; without one, about an activation link. The same
            // text is used as the secondary action label and as the click text passed to the
            // webview action.
            val source = if (ottProduct?.partyEmailAddress.isNotNullOrEmpty()) {
                getString(R.string.netflix_personal_data_clue_get_activation_email)
            } else {
                getString(R.string.netflix_personal_data_clue_get_activation_link)
            }
            activationItem = ListNotificationItem(
                title = getString(R.string.netflix_personal_data_title),
                text = if (ottProduct?.partyEmailAddress.isNotNullOrEmpty()) {
                    getString(
                        R.string.netflix_personal_data_get_activation_email,
                        ottProduct?.partyEmailAddress
                    )
                } else {
                    getString(R.string.netflix_personal_data_get_activation)
                },
                icon = getFragmentDrawable(R.drawable.product_ott_notification_icon_negative),
                notificationType = NotificationType.SERVICE,
                secondaryAction = PersonalDataWebviewAction(this, clickText = source),
                secondaryActionText = source
            )
            // Only with a known address does the card get a primary action to update the e-mail
            // via ServiceClueUpdater.
            if (ottProduct?.partyEmailAddress.isNotNullOrEmpty()) {
                activationItem!!.primaryActionText = getString(R.string.netflix_personal_data_update_email)
                activationItem!!.primaryAction = ServiceClueUpdater(this)
            }
            this.listItems.add(activationItem!!)
        }

        // tariff change
        tariffOverview?.let { tariffOverview ->
            if (!tariffOverview.hasOngoingTariffChange) {
                // Offers the option that follows the current tariff in RecurringChargeComparator
                // order. Example: three options with the current one at index 1, so 1 < 2 and the
                // option at index 2 is offered. If no option is marked current, indexOf(null) is
                // -1 and the first option is offered. An empty list gives -1 < -1, so no card is
                // added.
                tariffOverview.availableOptions?.let { options ->
                    val options = options.sortedWith(RecurringChargeComparator())
                    val currentTariff = options.find { it.currentTariff == true }
                    val changeUrl = meinA1RemoteConfig.getString("netflix_tariff_change_url")
                    if (options.indexOf(currentTariff) < options.size - 1 && changeUrl.isNotNullOrEmpty()) {
                        // Any failure while parsing the remote URL or building the card is caught
                        // here, and the tip is simply not added.
                        runCatching {
                            val builder = Uri.parse(changeUrl).buildUpon()
                            // A safe cast: a subscriber of another type leaves the subscription
                            // parameter without an id.
                            val subscriber = subscriberContext.currentSubscriber() as? BillableUserSubscriber
                            val url = builder
                                .appendQueryParameter("subscription", subscriber?.technicalSubscriptionId)
                                .appendQueryParameter(
                                    "selectTariff",
                                    options[options.indexOf(currentTariff) + 1].optionId
                                )
                                .build()
                            listItems += ListNotificationItem(
                                title = getString(R.string.netflix_optionchange_clue_title),
                                text = getString(R.string.netflix_optionchange_clue_subtitle),
                                icon = getFragmentDrawable(R.drawable.product_ott_notification_tip),
                                notificationType = NotificationType.TIP,
                                primaryActionText = getString(R.string.netflix_optionchange_action),
                                primaryAction = { WebviewUrlAction(this, url).invoke() }
                            )
                        }
                    }
                }
            }
        }

        // current tariff
        addSupportItem(listItems)
        // payment options / tariff :
        if (tariffOverview == null) {
            val activeTariff = ottOptions?.activeOptions?.firstOrNull()
            if (activeTariff != null) {
                this.listItems.add(
                    ListItem(
                        title = getString(R.string.my_tv_options),
                        subtitle = getString(R.string.change),
                        leftIcon = getFragmentDrawable(R.drawable.ic_navigate),
                        onClickListener = OptionsListClickListener(this)
                    )
                )
            } else {
                // getting Options
                availableOptions?.options?.firstOrNull()?.let { option ->
                    this.listItems.add(
                        ListItem(
                            title = getString(R.string.my_tv_options),
                            subtitle = getString(R.string.booking_details),
                            rightLabel = option.recurringCharge?.regularAmount?.let {
                                priceFormatter.format(it)
                            },
                            rightSubLabel = option.recurringCharge?.durationUnit?.let {
                                durationFormatterLazy.value.format(it)
                            },
                            leftIcon = getFragmentDrawable(R.drawable.ic_order),
                            listItemType = ListItemType.TIP,
                            onClickListener = OttOptionClickListener(this, option)
                        )
                    )
                    // Logs a view_item_list event each time the first available option is shown,
                    // with that option as the single item.
                    analytics.logEvent(
                        "view_item_list",
                        listOf(
                            AnalyticsStringParameter("list_id", "netflix premium abo"),
                            AnalyticsStringParameter("list_name", "netflix premium abo"),
                            AnalyticsStringParameter("currency", "EUR"),
                        AnalyticsListParameter("items", listOf(
                            analytics.createOptiesseMeldungenBundle(
                                option.optionId,
                                option.name,
                                "tv options"
                            )
                        ))
                    ))
                }
            }
        }

        // activation data
        this.listItems.add(
            ListItem(
                title = getString(R.string.netflix_personal_data_get_activation_data_title),
                subtitle = getString(R.string.netflix_personal_data_get_activation_data_subtitle),
                leftIcon = getFragmentDrawable(R.drawable.product_ott_notification_icon_info),
                onClickListener = OttActivationClickListener(this)
            )
        )
        // password forgotten
        if (ottProduct?.needsActivation == false) {
            this.listItems.add(
                ListButtonItem(
                    title = getString(R.string.ott_forgotten_change_password_title),
                    topMargin = ListMargin.THIRTYTWO,
                    bottomMargin = ListMargin.SIXTEEN,
                    onClickListener = PasswordForgottenClickListener(this)
                )
            )
        }
    }

    /**
     * With a tariff overview, shows the current tariff's name, price and billing period and
     * returns without calling super. Without an overview, the base support item is used. Any price
     * or duration fields missing from the current tariff leave those labels null.
     */
    override fun addSupportItem(listItems: ArrayList<BaseListItem>) {
        val tariffOverview = tariffOverview
        if (tariffOverview != null) {
            val currentTariff = tariffOverview.availableOptions?.find { it.currentTariff == true }
            listItems.add(
                ListItem(
                    title = getString(R.string.product_ott_netflix_04a1),
                    subtitle = currentTariff?.name,
                    rightLabel = currentTariff?.recurringCharge?.regularAmount?.let {
                        priceFormatter.format(it)
                    },
                    rightSubLabel = currentTariff?.recurringCharge?.durationUnit?.let {
                        durationFormatterLazy.value.format(it)
                    },
                    leftIcon = getFragmentDrawable(R.drawable.product_ott_icon_netflix),
                    onClickListener = ContentNavClickListener(this)
                )
            )
            return
        }
        super.addSupportItem(listItems)
    }

    /**
     * Runs after the base list is shown. When needsRefresh is set and an activation card exists,
     * that card is replaced in place with an "e-mail sent" notice without actions. On both paths,
     * the warning card is removed once the reminder is no longer due.
     */
    override fun showList() {
        super.showList()
        if (!needsRefresh || activationItem == null || listItems.isEmpty()) {
            if (!activationReminderDue && listItems.isNotEmpty() && activationWarningItem != null) {
                listItems.remove(activationWarningItem!!)
            }
            return
        }
        // The new card must take the old card's position, and notifyItemChanged redraws only that
        // row. This relies on activationItem still being in listItems.
        val index = listItems.indexOf(activationItem!!)
        activationItem = ListNotificationItem(
            title = getString(R.string.netflix_personal_data_title),
            text = getString(R.string.netflix_personal_data_get_email_sent),
            icon = getFragmentDrawable(R.drawable.product_ott_notification_icon_negative),
            notificationType = NotificationType.SERVICE
        )
        listItems[index] = activationItem!!
        adapter.notifyItemChanged(index)
        if (!activationReminderDue && listItems.isNotEmpty() && activationWarningItem != null) {
            listItems.remove(activationWarningItem!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is handled in a coroutine on the view lifecycle scope, because loadData
        // suspends.
        viewLifecycleOwner.lifecycleScope.launch {
            handleProductOttNetflixFragmentActivityResult(requestCode)
        }
    }

    private suspend fun handleProductOttNetflixFragmentActivityResult(requestCode: Int) {
        // 432 is the order launch of OttOptionClickListener: the booked option is loaded again.
        if (requestCode == 432) {
            loadData()
        }
    }

    /**
     * Loads the screen again, so the service clue card for the changed e-mail address is shown.
     */
    suspend fun addServiceClueItem() {
        // Runs a full reload, so the cards are rebuilt from fresh data.
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be assigned before loadOptionModels reads it; reading the lateinit field earlier
        // throws.
        sharedPreferences = requireContext().getSharedPreferences("MeinA1Prefs", Context.MODE_PRIVATE)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
