/*
 * Builds the product page for a contract mobile or cube subscriber as a list of rows, headers and
 * cards. loadData runs three loads in parallel: the product model, the multi-ring settings and a
 * set of feature flags read from the middleware context. When all three finish, it either shows
 * the list or, if no product model arrived, hides the loading and refresh views and shows the
 * error view. addContentItems, the override that fills the list, combines the product model with
 * those flags to pick each row, its subtitle, icon and click or switch listener. Analytics page
 * names and GA4 parameters switch between cube and mobile values.
 */
package at.galvevio.android.meina1.ui.product

import app.subscription.SubscriberContext

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.analytics.GA4ProductCardName
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import at.galvevio.android.meina1.app.MeinA1Screen
import app.list.ListItem
import app.list.BaseListItem
import at.galvevio.android.meina1.providers.common.CommonDataProvider
import at.galvevio.android.meina1.providers.mobile.CallProvider
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import app.list.ListNotificationItem
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import mobile.ContractSubscriber
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.mwc.service.CallService
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.CurrentCostInfoService
import at.galvevio.android.meina1.mwc.service.CyberProtectionService
import at.galvevio.android.meina1.mwc.service.FeaturesService
import at.galvevio.android.meina1.mwc.service.FreeUnitCounterService
import at.galvevio.android.meina1.mwc.service.MobilboxService
import at.galvevio.android.meina1.mwc.service.MobilpointsService
import at.galvevio.android.meina1.mwc.service.OptionService
import at.galvevio.android.meina1.mwc.service.PartialPaymentService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.RIOService
import at.galvevio.android.meina1.mwc.service.SettingsService
import at.galvevio.android.meina1.mwc.service.SmartPhoneInsuranceService
import at.galvevio.android.meina1.mwc.service.TariffService
import at.galvevio.android.meina1.mwc.service.callhlr.CallHlrService
import at.galvevio.android.meina1.ui.product.PostpaidCommonDataProviderLookup
import at.galvevio.android.meina1.providers.common.model.CardsForScreenPosition
import at.galvevio.android.meina1.ui.product.PostpaidCallProviderLookup
import at.galvevio.android.meina1.providers.mobile.model.MobileProductModel
import at.galvevio.android.meina1.providers.mobile.model.call.MultiRingModel
import at.galvevio.android.meina1.ui.swipe.SwipeOverviewFragment
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.util.FreeUnitsStatus
import at.galvevio.android.meina1.util.FreeUnitsUtility
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.util.ArrayList
import kotlin.LazyThreadSafetyMode
import kotlin.collections.count

/**
 * Fragment which holds the contents with the details view.
 */
@PreloadServices(
    serviceClasses = [
        CallService::class,
        CallHlrService::class,
        CardService::class,
        CurrentCostInfoService::class,
        CyberProtectionService::class,
        FeaturesService::class,
        FreeUnitCounterService::class,
        MobilboxService::class,
        MobilpointsService::class,
        OptionService::class,
        RIOService::class,
        SettingsService::class,
        PartialPaymentService::class,
        SmartPhoneInsuranceService::class,
        TariffService::class
    ]
)
/**
 * mobileProduct must be non-null whenever addContentItems runs, because most sections dereference
 * it with !!. loadData calls showList only after the product model has been set. Several of the
 * service classes in the annotation are the ones whose sub-service keys loadServiceStatuses
 * queries.
 */
class ProductPostpaidFragment : ProductFragment() {

    /**
     * The feature flags below are rewritten by loadServiceStatuses on each loadData. All start as
     * false, so every row they gate stays hidden until the flags have been read.
     */
    private var hasSwipe: Boolean = false
    private var hasRio: Boolean = false
    private var hasHuntingGroup: Boolean = false
    private var hasNationalCalls: Boolean = false
    private var hasRoamingCalls: Boolean = false
    private var hasLimitNotification: Boolean = false
    private var hasSettingsLogin: Boolean = false
    /**
     * The free-units row appears when this flag is set or when the product's own free-unit list is
     * non-empty.
     */
    private var hasFreeUnits: Boolean = false
    /**
     * This is only one of four conditions that must all hold for the port-in row.
     */
    private var isPortInEnabled: Boolean = false
    private var hasCallHlrForwarding: Boolean = false
    private var hasMultiRing: Boolean = false
    private var hasMobilbox: Boolean = false
    /**
     * When true, the page hides the RIO, call forwarding, mobilbox, multi-ring, call wait and
     * private number rows. It also changes the rule for the call settings header and makes
     * getAnalyticsPage return the cube name.
     */
    private var isNetcube: Boolean = false

    /**
     * This stays null until loadMobileProductModel succeeds. A failed load does not assign it, so
     * any earlier value stays in place.
     */
    internal var mobileProduct: MobileProductModel? = null
    /**
     * This is set to null whenever the multi-ring request throws MiddlewareException, so a failure
     * there never stops the page from loading.
     */
    @JvmField
    var multiRingModel: MultiRingModel? = null

    /**
     * Each provider is created from its lookup on first access and then reused. The synchronized
     * lazy mode guarantees a single instance even if it is first read from more than one thread.
     */
    private val commonDataLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PostpaidCommonDataProviderLookup(this).invoke() as CommonDataProvider }
    internal val callProviderLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PostpaidCallProviderLookup(this).invoke() as CallProvider }

    /**
     * Reading this before loadDataOnViewCreated assigns it throws
     * UninitializedPropertyAccessException. Every build of the list writes the hasFreeunits
     * boolean into it.
     */
    lateinit var appDefaultSharedPref: SharedPreferences
    private val coreProviderLazy by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PostpaidBrowserDialogHelperLookup(this).invoke() as BrowserDialogHelper }

    /**
     * Only MiddlewareException is caught here; any other exception propagates to awaitAll in
     * loadData. On failure the error screen is shown with a retry listener, and mobileProduct is
     * not updated.
     */
    private suspend fun loadMobileProductModel() {
        try {
            mobileProduct = commonDataLazy.getMobileProductModel()
        } catch (mwe: MiddlewareException) {
            mwe.localizedMessage
            // The error screen gets the current analytics page name. ProductPostpaidButtonListener
            // receives this fragment, whose loadMobileProductModelOnMainButtonClick reruns
            // loadData.
            showErrorScreen(getAnalyticsPage(), mwe, ProductPostpaidButtonListener(this))
        }
    }

    /**
     * Failures here are absorbed: a MiddlewareException just leaves multiRingModel as null and
     * does not show any error screen.
     */
    private suspend fun loadMultiring() {
        multiRingModel = try {
            callProviderLazy.getMultiRing()
        } catch (mwe: MiddlewareException) {
            null
        }
    }

    /**
     * Every flag is one suspend query on the middleware context, run in the order written. Most
     * use the enabled-or-overloaded variant. The netcube, port-in, forwarding, multi-ring and
     * mobilbox flags use the plain fallback variant, and free units passes the fallback subscriber
     * explicitly.
     */
    private suspend fun loadServiceStatuses() {
        with(middlewareContext) {
            isNetcube = isSubServiceEnabledForFallback(
                FeaturesService::class.java,
                "FEATURE-HIDE-FOR-NETCUBE"
            )

            hasSwipe = isSubServiceEnabledOrOverloadedForFallback(
                CardService::class.java,
                "CARDS-SWIPE-OVERVIEW"
            )

            hasRio = isSubServiceEnabledOrOverloadedForFallback(
                RIOService::class.java,
                "RIO-QUERY-BATCH"
            )

            hasHuntingGroup = isSubServiceEnabledOrOverloadedForFallback(
                CallHlrService::class.java,
                "CALLHLR-GET-HUNTGRP"
            )

            hasNationalCalls = isSubServiceEnabledOrOverloadedForFallback(
                CallService::class.java,
                "CALL-NATIONAL"
            )

            hasRoamingCalls = isSubServiceEnabledOrOverloadedForFallback(
                CallService::class.java,
                "CALL-ROAM"
            )

            hasLimitNotification = isSubServiceEnabledOrOverloadedForFallback(
                CallService::class.java,
                "CALL-LIMIT-NOTIFICATION"
            )

            val hasCallVasLock = isSubServiceEnabledOrOverloadedForFallback(
                CallService::class.java,
                "CALL-VAS-LOCK"
            )

            val hasCallVasData = isSubServiceEnabledOrOverloadedForFallback(
                CallService::class.java,
                "CALL-VAS-DATA"
            )

            hasSettingsLogin = isSubServiceEnabledOrOverloadedForFallback(
                SettingsService::class.java,
                "SETTINGS-MOB-LOGIN"
            )

            // The fallback subscriber is fetched once and handed to isSubServiceEnabled, the only
            // query here that takes a subscriber argument.
            val fallbackSubscriber = getFallbackSubscriber()
            hasFreeUnits = isSubServiceEnabled(
                FreeUnitCounterService::class.java,
                "FUC-GET-MOBILE",
                fallbackSubscriber
            )

            isPortInEnabled = isSubServiceEnabledForFallback(
                FeaturesService::class.java,
                "FEATURE-IS-PORT-IN-ENABLED"
            )

            hasCallHlrForwarding = isSubServiceEnabledForFallback(
                CallHlrService::class.java,
                "CALLHLR-FWD"
            )

            hasMultiRing = isSubServiceEnabledForFallback(
                CallHlrService::class.java,
                "CALLHLR-MUL"
            )

            hasMobilbox = isSubServiceEnabledForFallback(
                MobilboxService::class.java,
                "MBX-SETTINGS"
            )
        }
    }

    /**
     * Rows appear on screen in the order they are added below, so moving a block moves its row.
     * Most sections read mobileProduct with !!, which throws if this runs before a successful
     * load.
     */
    override fun addContentItems(listItems: ArrayList<BaseListItem>) {
        addMyTariffItem(listItems, true)
        // get position for showing cards
        val cardPosition = when (SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber())) {
            // A postpaid subscriber gets the postpaid header cards and a cube subscriber gets the
            // cube ones. Any other type yields null, which is passed on to addCardForPosition.
            ExactSubscriberType.MOBILE_POSTPAID -> CardsForScreenPosition.POSTPAID_PRODUCT_HEADER
            ExactSubscriberType.NETCUBE -> CardsForScreenPosition.NETCUBE_PRODUCT_HEADER
            else -> null
        }
        addCardForPosition(listItems, cardPosition)
        // Both tip values come through a safe call, so they are null when the product model is
        // missing.
        addTipItem(
            listItems,
            mobileProduct?.associatedName,
            mobileProduct?.associatedLegalAgeStartDate
        )

        //add smiOrder item
        mobileProduct!!.let { mobileProduct ->
            if (mobileProduct.smartPhoneInsuranceAvailableDetailModel != null) {
                //the smart phone insurance item is skipped when its charge is zero
                val smartPhoneInsuranceAvailableCharge =
                    mobileProduct.smartPhoneInsuranceAvailableDetailModel?.recurringCharge?.regularAmount?.toDouble()
                // The amount is turned into a Double, so both 0 and 0.00 compare equal to 0.0 and
                // skip the item. A charge such as 9.99 adds it.
                if (smartPhoneInsuranceAvailableCharge != 0.0) {
                    // The analytics label is formatted with the raw amount, while the visible
                    // title below passes the amount through priceFormatter.
                    analytics.setLabelParams(
                        getString(
                            R.string.my_phone_insurance_tarif_description,
                            mobileProduct.smartPhoneInsuranceAvailableDetailModel!!.recurringCharge.regularAmount
                        )
                    )
                    // The tip item offers an order action built from the whole product model, not
                    // only from the insurance detail.
                    listItems.add(
                        ListNotificationItem(
                            title = getString(
                                R.string.my_phone_insurance_tarif_description,
                                priceFormatter.format(
                                    mobileProduct.smartPhoneInsuranceAvailableDetailModel!!.recurringCharge.regularAmount
                                )
                            ),
                            text = getString(
                                R.string.my_phone_insurance_tarif_label,
                                mobileProduct.smartPhoneInsuranceAvailableDetailModel!!.device.name
                            ),
                            icon = getFragmentDrawable(R.drawable.ic_smartphone_insurance
                            ),
                            notificationType = NotificationType.TIP,
                            primaryActionText = getString(R.string.menu_my_phone_to_order),
                            primaryAction = SmartPhoneInsuranceOrderAction(
                                mobileProduct,
                                this
                            )
                        )
                    )
                }
            }
        }
        //PARTIAL PAYMENTS BLOCK
        mobileProduct!!.let { mobileProduct ->
            if (mobileProduct.partialPaymentContractList.isNullOrEmpty().not()) {
                // BigDecimal is immutable and add returns a new value, so the sum must be
                // reassigned on each step. For example, monthly rates of 10.50 and 5.25 give
                // 15.75, which is then formatted into the label.
                var amount = BigDecimal.valueOf(0)
                mobileProduct.partialPaymentContractList!!.forEach {
                    amount = amount.add(it.monthlyRate)
                }

                // The row is added only for a non-empty contract list, so the total shown is never
                // the starting zero.
                val title = getString(R.string.my_menu_item_my_phone_eligible_for_partial_payments)
                val balance =
                    getString(R.string.my_menu_item_my_phone_eligible_for_partial_payments_label, priceFormatter.format(amount))
                val icon = getFragmentDrawable(R.drawable.ic_my_phone_partial_payment)
                val action = PartialPaymentClickListener(mobileProduct, this)
                listItems.add(
                    ListItem(
                        title = title,
                        subtitle = balance,
                        leftIcon = icon,
                        onClickListener = action
                    )
                )
            }
        }

        //PRODUCT AND TARIFF INFORMATION
        mobileProduct!!.let { mobileProduct ->
            val title = getString(R.string.ui_dashboard_tariff)
            // While a tariff change is active the item gets the scheduled text and is added
            // disabled.
            val balance = if (mobileProduct.isTariffChangeActive) {
                getString(R.string.ui_dashboard_tariff_change_scheduled)
            } else {
                mobileProduct.tariffName
            }
            val icon = getFragmentDrawable(R.drawable.ic_my_tariff_calls)
            // The listener is still attached while a tariff change is active. The item's enabled
            // flag decides whether it reacts.
            val action = ProductTariffClickListener(this)
            listItems.add(
                ListItem(
                    title = title,
                    subtitle = balance,
                    leftIcon = icon,
                    onClickListener = action,
                    enabled = !mobileProduct.isTariffChangeActive
                )
            )
        }
        // Tariff cards are placed directly after the tariff row and before the free-units block.
        addTariffCards(listItems)

        //FREE UNITS LIST
        var freeUnitsVal: String?
        var freeUnitsIcon: Drawable?
        //Check if any free units available
        val isFreeUnitsAvailable = mobileProduct!!.freeUnits?.isNotEmpty() ?: false
        // The row is shown if either the product lists free units or the FUC-GET-MOBILE flag is
        // on. The matching true or false is stored under hasFreeunits, and apply writes it
        // asynchronously.
        if (isFreeUnitsAvailable || hasFreeUnits) {
            appDefaultSharedPref.edit().putBoolean("hasFreeunits", true)
                .apply()
            freeUnitsIcon = getFragmentDrawable(R.drawable.ic_my_consumption_data)
            freeUnitsVal = null
            // Only the CRITICAL branch changes this to WARNING. A WARNING status changes just the
            // text and the icon, not the item type.
            var freeUnitsType = ListItemType.NONE
            val units = mobileProduct!!.freeUnits
            // If the flag is on but the list is null or empty, the row keeps the default icon, no
            // subtitle and type NONE.
            if (units?.isNotEmpty() == true) {
                val freeUnitsUtility = freeUnitsUtility
                // The worst status picks the branch, and only units of that status are counted.
                // For example, two CRITICAL units and one WARNING unit give CRITICAL with a count
                // of 2; the warning unit is not counted.
                when (freeUnitsUtility.worstStatus(mobileProduct!!.freeUnits!!)) {
                    FreeUnitsStatus.CRITICAL -> {
                        val criticalCount =
                            mobileProduct!!.freeUnits!!.count {
                                freeUnitsUtility.statusOf(it) == FreeUnitsStatus.CRITICAL
                            }
                        // The count both selects the plural form and fills the number into the
                        // text.
                        freeUnitsVal = resources.getQuantityString(
                            R.plurals.my_free_units_warning_critical,
                            criticalCount,
                            criticalCount
                        )
                        freeUnitsIcon = getFragmentDrawable(R.drawable.ic_critical_search)
                        freeUnitsType = ListItemType.WARNING
                    }
                    FreeUnitsStatus.WARNING -> {

                        val warningCount = mobileProduct!!.freeUnits!!.count {
                            freeUnitsUtility.statusOf(it) == FreeUnitsStatus.WARNING
                        }
                        freeUnitsVal = resources.getQuantityString(
                            R.plurals.my_free_units_warning,
                            warningCount,
                            warningCount
                        )
                        freeUnitsIcon = getFragmentDrawable(R.drawable.ic_warning_search)
                    }
                    // Any status not listed here falls through to the empty branch and leaves the
                    // subtitle null.
                    FreeUnitsStatus.NORMAL, FreeUnitsStatus.UNLIMITED -> {
                        freeUnitsVal = getString(R.string.my_free_units_none)
                    }
                    else -> {}
                }
            }
            val openFreeUnitTitle = getString(R.string.menu_my_all_free_units)
            val openFreeUnitAction =
                PostpaidFreeUnitsClickListener(this)
            listItems.add(
                ListItem(
                    title = openFreeUnitTitle,
                    subtitle = freeUnitsVal,
                    leftIcon = freeUnitsIcon,
                    onClickListener = openFreeUnitAction,
                    listItemType = freeUnitsType
                )
            )
        } else {
            appDefaultSharedPref.edit().putBoolean("hasFreeunits", false)
                .apply()
        }

        //ADDITIONAL COSTS
        mobileProduct!!.let { mobileProduct ->
            val title = getString(R.string.my_tariff_title_costs)
            val connectionCosts = mobileProduct.connectionCosts
            // With no connection costs the row is still added, just without a subtitle.
            val balance = if (connectionCosts != null) priceFormatter.format(connectionCosts) else null

            val icon = getFragmentDrawable(R.drawable.ic_my_phone_partial_payment)
            val action = DetailsNavClickListener(this)
            listItems.add(
                ListItem(
                    title = title,
                    subtitle = balance,
                    leftIcon = icon,
                    onClickListener = action
                )
            )
        }

        //SWIPE
        mobileProduct!!.let { mobileProduct ->
            if (hasSwipe) {
                // The swipe row depends only on the CARDS-SWIPE-OVERVIEW flag. Its subtitle is
                // whatever swipe description the model holds.
                val title = getString(R.string.menu_my_payment_swipe)
                val description = mobileProduct.swipeDescription
                val icon = getFragmentDrawable(R.drawable.ic_team_member)
                listItems.add(
                    ListItem(
                        title = title,
                        subtitle = description,
                        leftIcon = icon,
                        onClickListener = SwipeInfoClickListener(this)
                    )
                )
            }
        }

        //OPTIONS
        mobileProduct!!.let { mobileProduct ->
            val title = getString(R.string.my_btn_options)
            val balance = when {
                // As with the tariff item, an active tariff change adds the entry disabled with the
                // scheduled text; otherwise the price is shown only when a total amount exists.
                mobileProduct.isTariffChangeActive -> getString(R.string.ui_dashboard_tariff_change_scheduled)
                else -> mobileProduct.myOptions?.let { options ->
                    options.totalAmount?.let { price -> priceFormatter.format(price) }
                }
            }
            // The options row is always added. Only its subtitle and enabled state vary.
            val icon = getFragmentDrawable(R.drawable.ic_my_options)
            val action = PostpaidOptionsClickListener(this)
            listItems.add(
                ListItem(
                    title = title,
                    subtitle = balance,
                    leftIcon = icon,
                    onClickListener = action,
                    enabled = !mobileProduct.isTariffChangeActive
                )
            )
        }
        //RIO RESTRICTIONS
        if (hasRio && !isNetcube) {
            // This row has no subtitle, and it is hidden for cube subscribers even when the RIO
            // flag is on.
            val title = getString(R.string.menu_my_netcube_nds)
            val icon = getFragmentDrawable(R.drawable.product_netcube_settings)
            val action = PostpaidRioClickListener(this)
            listItems.add(ListItem(title = title, leftIcon = icon, onClickListener = action))
        }

        //MOBILPOINTS
        mobileProduct!!.let { mobileProduct ->
            if (mobileProduct.isMobilPointsCollectingEnabled) {
                val title = getString(R.string.mobilpoints_button_text)
                // The points total is shown as its plain toString form, without any formatting.
                val points = mobileProduct.mobilPointsTotal.toString()
                val icon = getFragmentDrawable(R.drawable.ic_product_mobilpoints)
                val action = MobilpointsClickListener(this)
                listItems.add(
                    ListItem(
                        title = title,
                        subtitle = points,
                        leftIcon = icon,
                        onClickListener = action
                    )
                )
            }
        }


        // Action items sit between the product rows above and the call settings section below.
        addActionItem(listItems)

        //CALL SETTINGS
        val header = if (isNetcube && (mobileProduct!!.ringBackToneEnabled
                    || hasHuntingGroup
                    || hasMultiRing || mobileProduct!!.pmiEnabled != null
                    || mobileProduct!!.callWaitEnabled != null || hasMobilbox)
        ) {
            // For a cube subscriber, the header appears only if at least one of these call
            // features exists. For example, a cube subscriber with only a hunting group still gets
            // the header, while one with none of them gets null.
            getString(R.string.my_call_settings_title)
        } else if (isNetcube) {
            //Do not show
            null
        } else {
            getString(R.string.my_call_settings_title)
        }
        // Non-cube subscribers always get the header, even if none of the rows below are added.
        if (header != null) addHeader(header, listItems)

        // Call forwarding requires the CALLHLR-FWD flag and is never shown to cube subscribers.
        if (!isNetcube && hasCallHlrForwarding) {
            val title = getString(R.string.my_call_forwarding_title)
            val label = getString(R.string.my_call_forwarding_label)
            val icon = getFragmentDrawable(R.drawable.ic_call_forwarding)
            listItems.add(
                ListItem(
                    title = title,
                    subtitle = label,
                    leftIcon = icon,
                    onClickListener = CallForwardingOpenListener(this)
                )
            )
        }

        // the following call settings items go to the fragment's own item list, not to listItems
        //MOBILBOX
        if (!isNetcube && hasMobilbox) {
            val title = getString(R.string.my_call_settings_mobilbox_title)
            val label = getString(R.string.my_call_settings_mobilbox_label)
            val icon = getFragmentDrawable(R.drawable.ic_mobilbox)
            this.listItems.add(
                ListItem(
                    title = title,
                    subtitle = label,
                    leftIcon = icon,
                    onClickListener = MobilboxOpenListener(this)
                )
            )
        }

        //MULTIRING
        if (!isNetcube && hasMultiRing) {
            val title = getString(R.string.ui_my_consumption_multi_ring_title)
            val description = getString(R.string.ui_my_consumption_multi_ring_desc)
            val icon = getFragmentDrawable(R.drawable.ic_multi_ring)
            this.listItems.add(
                ListItem(
                    title = title,
                    subtitle = description,
                    leftIcon = icon,
                    onClickListener = MultiRingClickListener(this)
                )
            )
        }

        //CALL WAIT
        mobileProduct?.let { mobileProduct ->
            if (!isNetcube && mobileProduct.callWaitEnabled != null) {
                // A null callWaitEnabled hides the row. False shows the switch unchecked, and true
                // shows it checked.
                val title = getString(R.string.callwaiting_title)
                val label = getString(R.string.callwaiting_label)
                val icon = getFragmentDrawable(R.drawable.ic_callwaiting)

                this.listItems.add(
                    ListItem(
                        title = title,
                        subtitle = label,
                        leftIcon = icon,
                            isChecked = mobileProduct.callWaitEnabled ?: false
                    ).apply {
                        // Inside apply, this refers to the new ListItem, so the listener gets both
                        // the fragment and the item it belongs to.
                        onCheckedChangeListener = CallWaitingSwitchListener(this@ProductPostpaidFragment, this)
                    }
                )
            }
        }

        //PRIVATE NUMBER
        mobileProduct?.let { mobileProduct ->
            if (!isNetcube && mobileProduct.pmiEnabled != null) {
                // The same null rule applies here: a null pmiEnabled hides the row, and false or
                // true sets the switch.
                val title = getString(R.string.call_attribute2_title)
                val label = getString(R.string.call_attribute2_label)
                val icon = getFragmentDrawable(R.drawable.ic_number_private)
                this.listItems.add(
                    ListItem(
                      title = title,
                      subtitle = label,
                      leftIcon = icon,
                      isChecked = mobileProduct.pmiEnabled ?: false
                    ).apply {
                        // Unlike the call-waiting switch, this listener receives only the fragment
                        // and not the item.
                        onCheckedChangeListener = PrivateSwitchListener(this@ProductPostpaidFragment)
                    }
                )
            }
        }


        //RING BACK TONE
        if (mobileProduct?.ringBackToneEnabled == true) {
            // Ring back tone and hunting group are not gated by isNetcube. This matches the header
            // rule above, which counts them for cube subscribers.
            val ringBackTitle = getString(R.string.ringbacktone_title)
            val ringBackIcon = getFragmentDrawable(R.drawable.ic_ringback_tone)
            listItems.add(
                ListItem(
                    title = ringBackTitle,
                    leftIcon = ringBackIcon,
                    onClickListener = ProductRbtSettingsClickListener(this)
                )
            )
        }

        //HUNTINGGROUP
        if (hasHuntingGroup) {
            val title = getString(R.string.huntgroup_title)
            val icon: Drawable? = getFragmentDrawable(R.drawable.ic_my_consumption_call)
            listItems.add(
                ListItem(
                    title = title ,
                    leftIcon = icon,
                    onClickListener = ProductMultiRingClickListener(this)
                )
            )
        }


        //INSURANCE(S)
        addHeader(getString(R.string.my_insurances_title), listItems)

        //SMARTPHONEINSURANCE
        if(mobileProduct!!.smartPhoneInsuranceMyDetailModel!=null) {
            // This row depends on the subscriber's own insurance detail, unlike the order tip
            // above, which uses the available-insurance detail.
            listItems.add(ListItem(
                title = getString(R.string.menu_smartphone_insurance),
                leftIcon = getFragmentDrawable(R.drawable.ic_smartphone_insurance),
                    onClickListener = SmartphoneInsuranceClickListener(
                    mobileProduct!!,
                    this
                )
            ))
        }
        // The insurances header is always added, even if neither insurance row follows.
        addInsuranceItem(listItems)

        //SETTINGS
        if (hasNationalCalls && hasRoamingCalls && hasLimitNotification) {
            // Cost control appears only when all three call flags (national, roaming and limit
            // notification) are on.
            val title = getString(R.string.local_cost_title)
            val icon = getFragmentDrawable(R.drawable.ic_my_phone_partial_payment)
            listItems.add(
                ListItem(
                    title = title,
                    leftIcon = icon,
                    onClickListener = ProductCostControlClickListener(this)
                )
            )
        }
        // The email settings row is added unconditionally for every subscriber.
        val title = getString(R.string.meina1_email_title)
        val description = getString(R.string.meina1_email_description)
        val icon = getFragmentDrawable(R.drawable.ic_follow_me)
        val action = ProductSettingsClickListener(this)
        listItems.add(
            ListItem(
                title = title,
                subtitle = description,
                leftIcon = icon,
                onClickListener = action
            )
        )

        //MNP
        val urlRef = meinA1RemoteConfig.getString("mnp_portin_url")
        val subscriber = subscriberContext.currentSubscriber
        // This is false if the subscriber is not a ContractSubscriber or has no call number,
        // because the safe casts and calls then compare null with the literal.
        val hasPortInNdc = (subscriber as? ContractSubscriber)?.callNumber?.ndc == "664"
        if (!subscriberContext.hasActiveSubscriber() &&
            isPortInEnabled &&
            hasPortInNdc &&
            urlRef.isNotNullOrEmpty()
        ) {
            // Four conditions must all hold: the context reports no active subscriber, the port-in
            // flag is on, the number prefix matches and the remote config URL is non-empty.
            listItems.add(
                ListItem(
                    title = getString(R.string.menu_fwd_to_meina1),
                    leftIcon = getFragmentDrawable(R.drawable.ic_port_in),
                    onClickListener = WebviewUrlClickListener(
                        this, urlRef
                    )
                )
            )
        }

        // The login settings row is the last item, and it needs the SETTINGS-MOB-LOGIN flag.
        if (hasSettingsLogin) {
            listItems.add(
                ListItem(
                    title = getString(R.string.devices_list_login_settings),
                    leftIcon = getFragmentDrawable(R.drawable.ic_conf_login),
                    onClickListener = SettingsNavClickListener(this)
                )
            )
        }
    }

    /**
     * delay is in milliseconds. For example, openSwipeOverview(500, true) shows the swipe overview
     * with OPEN_SWIPE_ARG set after half a second. A delay of zero or less shows it at once, with
     * no posting.
     */
    fun openSwipeOverview(delay: Int, openSwipe: Boolean = false) {
        val swipe = if (openSwipe) {
            SwipeOverviewFragment().apply {
                arguments = bundleOf("OPEN_SWIPE_ARG" to true)
            }
        } else {
            SwipeOverviewFragment()
        }
        if (delay > 0) {
            // The no-argument Handler binds to the calling thread's Looper. The fragment instance
            // created above is captured and shown when the runnable fires.
            Handler().postDelayed(Runnable {
                contentManager.showFragment(swipe, true)
            }, delay.toLong())
        } else {
            contentManager.showFragment(swipe, true)
        }
    }

    /**
     * This reads the isNetcube flag, which stays false until loadServiceStatuses has run, so the
     * postpaid name is returned before then. The GA4 methods below instead check the subscriber
     * type at call time.
     */
    override fun getAnalyticsPage(): String = if (isNetcube) "PRODUCT_MOBILE_NETCUBE" else "PRODUCT_MOBILE_POSTPAID"

    /**
     * The cube check is made fresh on each call from the current subscriber, and it drives the
     * product category, subcategory and card name together.
     */
    override fun getGA4DefaultParameters(): DefaultAnalyticsParams {
        val isNetCube = SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber()) == ExactSubscriberType.NETCUBE

        return DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = if (isNetCube) GA4PageProductCategory.NET_CUBE else GA4PageProductCategory.MOBILE,
            pageProductSubcategory = if (isNetCube) GA4PageProductSubcategory.NET_CUBE else GA4PageProductSubcategory.MOBILE,
            pageType = GA4PageType.SERVICE_PAGE,
            productCardName = if (isNetCube) GA4ProductCardName.MY_CUBE else GA4ProductCardName.MY_POSTPAID,
            productAssociation = subscriberContext.isCurrentEligible()
        )
    }

    /**
     * The screen class is fixed. Only the screen name depends on the subscriber being a cube.
     */
    override fun getGA4Screen(): ScreenTrackingModel {
        val isNetCube = SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber()) == ExactSubscriberType.NETCUBE

        return ScreenTrackingModel(
            screenName = if (isNetCube) "cube overview" else "postpaid overview",
            screenClass = "service page"
        )
    }

    /**
     * The same screen identifier is returned for both cube and postpaid subscribers.
     */
    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.PRODUCT_MOBILE_POSTPAID


    /**
     * This must run while the fragment has a view, because viewLifecycleOwner is only available
     * then, and its scope cancels the loads when the view is destroyed. All three loads must
     * finish before the null check, since the list needs both the product and the flags.
     */
    override suspend fun loadData() {
        super.loadData()
        listOf(
            viewLifecycleOwner.lifecycleScope.async { loadMobileProductModel() },
            viewLifecycleOwner.lifecycleScope.async { loadMultiring() },
            viewLifecycleOwner.lifecycleScope.async { loadServiceStatuses() }
        ).awaitAll()
        // Only a loaded product leads to showList. Without one, the error views are switched on,
        // but only while the view still exists.
        if (mobileProduct != null) {
            showList()
        } else if (view != null) {
            // The view != null check above guards these binding dereferences.
            binding!!.productLoading.root.gone()
            binding!!.productSwiperefresh.gone()
            binding!!.errorScreen.show()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // The coroutine is tied to the view's lifecycle, so it is dropped if the view is destroyed
        // before it runs.
        viewLifecycleOwner.lifecycleScope.launch {
            loadDataOnViewCreated()
        }
    }

    private fun loadDataOnViewCreated() {
        // Assigned before the list is built, which reads and writes the free-units flag here.
        appDefaultSharedPref =
            requireContext().getSharedPreferences("at.galvevio.android.meina1_preferences", Context.MODE_PRIVATE)
    }

    /**
     * Retry from the error screen: loads the product again and shows it on success.
     */
    suspend fun loadMobileProductModelOnMainButtonClick() {
        // This reruns the whole load, including super.loadData and all feature flags, not only the
        // product model.
        loadData()
    }

    /**
     * Tracking stays off while the product is null or has no associated name.
     */
    override fun isTrackingEnabled(): Boolean {
        return mobileProduct?.associatedName.isNotNullOrEmpty()
    }


    companion object {
        const val NO_FLAGS = 0
    }
}
