/*
 * Builds the invoice list screen for the current subscriber, with an error screen in its place
 * when no invoices can be shown. getModel loads optional service-clue cards and the SDM flag,
 * fetches the invoice model and turns access errors into error screens. It returns null after
 * showing such a screen. updateUI then rebuilds the shared items list in a fixed section order and
 * hands it to the RecyclerView adapter. "More invoices" results go through showMoreInvoices, which
 * defers to onResume when the fragment is not resumed. onViewCreated must assign
 * appDefaultSharedPref before updateUI or onResume read it.
 */
package at.galvevio.android.meina1.ui.invoice

import app.subscription.SubscriberContext
import at.galvevio.android.meina1.util.dp
import compat.ConnectivityChecker
import compat.ConnectivityUtils
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.list.ItemListAdapter
import app.list.ListButtonItem
import app.list.ListItem
import app.list.BaseListItem
import app.list.ListNotificationItem
import app.list.ListSeparatorItem
import app.list.ListServiceClueItem
import app.list.ListStatisticItem
import app.list.ListTextItem
import app.format.PriceFormatter
import app.cache.ServiceCache
import app.ui.binding.MyInvoicesBinding
import clicks.bindClick
import androidx.core.os.bundleOf
import logging.ErrorLogger
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.TransitionController.Transition
import at.galvevio.android.meina1.mwc.core.cache.CacheCategory
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.exception.service.ServiceForbiddenException
import at.galvevio.android.meina1.mwc.core.exception.service.inv.OnlineBillNotAllowedException
import at.galvevio.android.meina1.mwc.core.subscriber.common.ExactSubscriberType
import at.galvevio.android.meina1.mwc.service.MssService
import at.galvevio.android.meina1.mwc.service.cards.ScreenDoc
import at.galvevio.android.meina1.mwc.service.uniinv.BillNotificationType
import at.galvevio.android.meina1.mwc.service.uniinv.BillType
import at.galvevio.android.meina1.mwc.service.uniinv.PaymentStatus
import at.galvevio.android.meina1.mwc.service.uniinv.PaymentType
import at.galvevio.android.meina1.providers.common.AMIProvider
import at.galvevio.android.meina1.providers.common.MyInvoicesProvider
import at.galvevio.android.meina1.providers.common.CardsForScreenProvider
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import at.galvevio.android.meina1.providers.common.model.CardsForScreenPosition
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoiceModel
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoicesModel
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.BaseActivity
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.core.MSSWebViewFragment
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingActivity
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsDialog
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsHelper
import at.galvevio.android.meina1.ui.privacy.settings.overlay.PrivacySettingsType
import at.galvevio.android.meina1.ui.widget.AnimationEndListener
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.ui.widget.list.ListAlignment
import at.galvevio.android.meina1.ui.widget.list.ListItemType
import at.galvevio.android.meina1.ui.widget.list.ListMargin
import at.galvevio.android.meina1.ui.widget.list.ListTextSize
import at.galvevio.android.meina1.util.EnvironmentConfig
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.getFragmentDimensionPixelSize
import at.galvevio.android.meina1.util.getFragmentDrawable
import at.galvevio.android.meina1.util.dpToPx
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.openNotificationSettings
import com.google.android.material.appbar.CollapsingToolbarLayout
import statistics.BarClickCallback
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply getInvoicesModel, detailsAnalyticsPage and onBarClicked. The base class owns
 * loading, error handling, list assembly and toolbar behaviour.
 */
abstract class MyInvoicesAbstractFragment :
    DetailPageServiceFragment<MyInvoicesModel?>(),
    MyInvoicesDetailsFragment.Callback,
    BarClickCallback {

    private var _binding: MyInvoicesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * because of the non-null assertion.
     */
    internal val binding get() = _binding!!
    /**
     * Set during every getModel call. addPaymentMethod reads it to decide whether the
     * payment-method row gets a click listener.
     */
    private var isSDMEnabled: Boolean = false

    /**
     * Set by forceReload. The next onViewCreated sees it and calls loadData instead of reusing the
     * cached myInvoicesModel, then clears it.
     */
    private var forceReload = false

    /**
     * Starts at INVOICES_INTERVAL (6). It is passed to the permitted-bills fallback and to the
     * details fragment. Once it exceeds 6 and no more can be loaded, a note replaces the "more"
     * button.
     */
    var invoicesCount = INVOICES_INTERVAL
    /**
     * When true, addMoreInvoicesButton adds the load-more button. showMoreInvoices sets it to
     * false once a reload brings no extra invoices.
     */
    open var canLoadMoreInvoices = false

    /**
     * Koin resolves these dependencies lazily, on first access, not at fragment construction.
     */
    val myInvoicesProvider: MyInvoicesProvider by inject()
    private val amiProvider: AMIProvider by inject()

    // The user's AMI flag, asked off the main thread.
    private suspend fun amiStatus(flag: String): AMIProvider.Status =
        withContext(Dispatchers.IO) { amiProvider.queryStatus(flag) }
    private val cardsForScreenProvider: CardsForScreenProvider by inject()
    private val amountFormatter: PriceFormatter by inject()

    abstract val detailsAnalyticsPage: String

    private val middlewareServiceResponseCache: ServiceCache by inject()
    private val privacySettingsOverlayUtil: PrivacySettingsHelper by inject()

    /**
     * The last model shown or loaded. showDetails, showMoreInvoices' count comparison and the
     * resume path all read this copy.
     */
    private var myInvoicesModel: MyInvoicesModel? = null

    /**
     * Set when a "more invoices" result arrives while the fragment is below RESUMED. onResume then
     * clears it and redraws from myInvoicesModel.
     */
    private var hasErrorWhileMinimized = false
    /**
     * Assigned inside the onViewCreated coroutine. It holds both the notification-dialog timestamp
     * and the comesFromSettings flag.
     */
    lateinit var appDefaultSharedPref: SharedPreferences
    var callback: InvoiceListReloadable? = null
    /**
     * Null until the first successful card load. A failed later load keeps the previous value.
     */
    private var screenDoc: ScreenDoc? = null

    /**
     * No automatic GA4 screen. Page views are sent explicitly through analytics.trackView in
     * getModel and updateUI.
     */
    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    /**
     * The list is built into items and then submitted to this adapter. updateUI clears items in
     * place, while showMoreInvoices swaps in a new list.
     */
    internal var listAdapter: ItemListAdapter = ItemListAdapter()
    internal var items: MutableList<BaseListItem> = mutableListOf()

    /**
     * Returns the invoice model, or null after an error screen has been shown. Any
     * MiddlewareException not covered by the branches below is rethrown to the caller.
     */
    @Throws(MiddlewareException::class)
    override suspend fun getModel(): MyInvoicesModel? {
        // Cards load first, so the service-clue helpers called later by updateUI see the fresh
        // screenDoc.
        loadCardsForScreenData()

        isSDMEnabled = middlewareContext.isSubServiceEnabledOrOverloadedForFallback(
            MssService::class.java,
            "MSS-CREATE-SDM-HOME"
        )
        return try {
            getInvoicesModel()
        } catch (exception: MiddlewareException) {
            // Every middleware failure is logged once, whichever branch handles it.
            analytics.logErrorTracking(getAnalyticsPage())
            when {
                // This check runs before the exception type is looked at. An inactive identity
                // admin therefore gets this screen for any MiddlewareException, not only for
                // forbidden responses.
                amiStatus("Inactive_IdentityAdmin") == AMIProvider.Status.YES -> {
                    analytics.trackEvent("display")
                    analytics.setLabelParams("identity")
                    analytics.trackView(ScreenTrackingModel("invoices identity check", "service page"))
                    analytics.trackView(
                        DefaultAnalyticsParams(
                            GA4ContentCategory.SERVICE,
                            GA4PageCategory.PRIVATE,
                            GA4PageProductCategory.SERVICE,
                            GA4PageProductSubcategory.SERVICE,
                            GA4PageType.SERVICE_PAGE,
                            serviceApplication = "invoices"
                        )
                    )
                    showErrorScreen(
                        errorTitle = R.string.invoices_no_authorization_title,
                        errorIcon = R.drawable.ic_generic_error_item_v2,
                        errorString = R.string.invoices_kirk_inactive_screen,
                        buttonString = R.string.invoices_no_authorization_title
                    ) {
                        val webviewFragment = A1WebviewFragment()
                        webviewFragment.arguments = bundleOf(
                            "WEBVIEW_URL_ARG" to meinA1RemoteConfig.getString("add_product_idy_url"),
                            "WEBVIEW_TITLE_ARG" to getString(R.string.invoices_no_authorization_title),
                            "WEBVIEW_IS_PRODUCT_RELATED_ARG" to true
                        )
                        contentManager.navigateTo(webviewFragment)
                    }
                    // Null tells updateUI there is no model. It then skips building sections and
                    // leaves the error screen visible.
                    null
                }
                // For forbidden or online-bill-not-allowed errors, a second request is made for
                // only the permitted bills. If it succeeds, its model is the result of getModel.
                exception is ServiceForbiddenException || exception is OnlineBillNotAllowedException-> {
                    try {
                        myInvoicesProvider.getInvoiceSummaryPermittedBills(
                            invoicesCount,
                            subscriberContext.getCurrentSubscriber()
                        )
                    } catch (exception: MiddlewareException) {
                        // Only the same two access errors lead to the flag-based screens. Any
                        // other failure of the fallback request is rethrown at the else branch.
                        if (exception is ServiceForbiddenException || exception is OnlineBillNotAllowedException) {
                            // Three separate IO lookups run one after another. Their results
                            // choose one of five error screens.
                            val hasKirkUser = amiStatus("Kirk_User") == AMIProvider.Status.YES
                            val hasKirkScope = amiStatus("KirkScope") == AMIProvider.Status.YES
                            val hasIdy = amiStatus("IdentityAdmin") == AMIProvider.Status.YES

                            // Decision table when Kirk_User is not set: scope without
                            // IdentityAdmin offers a web page, neither offers logout, both offers
                            // onboarding, and IdentityAdmin without scope gets the generic
                            // warning. A Kirk user always gets the generic warning.
                            if (!hasKirkUser) {
                                if (hasKirkScope && !hasIdy) {
                                    showErrorScreen(
                                        errorTitle = R.string.invoices_error_screen_no_access_title,
                                        errorIcon = R.drawable.ic_data_free_usage_error,
                                        errorString = R.string.invoices_error_screen_no_access_body1,
                                        buttonString = R.string.invoices_no_authorization_title
                                    ) {
                                        context?.let {
                                            // The URL comes from one of two remote-config keys,
                                            // chosen by EnvironmentConfig.environment.
                                            openWebview(
                                                bundleOf(
                                                    "WEBVIEW_URL_ARG" to if (EnvironmentConfig.environment != 1) meinA1RemoteConfig.getString("add_product_idy_url") else meinA1RemoteConfig.getString("add_product_idy_test_url"),
                                                    "WEBVIEW_TITLE_ARG" to getString(R.string.invoices_error_screen_no_access_title)
                                                )
                                            )
                                        }
                                    }
                                } else if (!hasKirkScope && !hasIdy) {
                                    showErrorScreen(
                                        errorTitle = R.string.invoices_error_screen_no_access_title,
                                        errorIcon = R.drawable.ic_data_free_usage_error,
                                        errorString = R.string.invoices_error_screen_no_kirk_scope_body,
                                        buttonString = R.string.invoices_error_screen_no_kirk_scope_button2
                                    ) {
                                        (activity as? BaseActivity)?.logoutAndShowCredentialsLogin()
                                    }
                                } else if (hasKirkScope && hasIdy) {
                                    showErrorScreen(
                                        errorTitle = R.string.invoices_no_authorization_title,
                                        errorIcon = R.drawable.ic_data_free_usage_error,
                                        errorString = R.string.invoices_kirk_inactive_screen,
                                        buttonString = R.string.invoices_no_authorization_title
                                    ) {
                                        context?.let {
                                            appController.startActivityWithTransition(
                                                it,
                                                Intent(
                                                    it,
                                                    KirkOnboardingActivity::class.java
                                                ).apply {
                                                    // The extra is set to false so the onboarding
                                                    // activity does not repeat its own Kirk check.
                                                    putExtra("NEEDS_KIRK_CHECK", false)
                                                },
                                                Transition.ENTER_FROM_BOTTOM
                                            )
                                        }
                                    }
                                } else {
                                    showErrorScreen(
                                        errorTitle = R.string.generic_warning_title,
                                        errorIcon = R.drawable.ic_data_free_usage_error,
                                        errorString = R.string.invoices_generic_error,
                                        buttonString = null,
                                        clickListener = null
                                    )
                                }
                            } else {
                                showErrorScreen(
                                    errorTitle = R.string.generic_warning_title,
                                    errorIcon = R.drawable.ic_data_free_usage_error,
                                    errorString = R.string.invoices_generic_error,
                                    buttonString = null,
                                    clickListener = null
                                )
                            }
                            // All five fallback error screens share this no-authorization
                            // tracking.
                            analytics.setLabelParams("no_authorization")
                            analytics.trackView(ScreenTrackingModel("invoices no authorization", "service page"))
                            analytics.trackView(
                                DefaultAnalyticsParams(
                                    GA4ContentCategory.SERVICE,
                                    GA4PageCategory.PRIVATE,
                                    GA4PageProductCategory.SERVICE,
                                    GA4PageProductSubcategory.SERVICE,
                                    GA4PageType.SERVICE_PAGE,
                                    serviceApplication = "invoices"
                                )
                            )
                            null
                        } else {
                            throw exception
                        }
                    }
                }
                else -> {
                    throw exception
                }
            }
        }
    }

    /**
     * A failure here is swallowed on purpose, so cards can never stop invoices from loading. A
     * missing doc simply yields no service-clue items.
     */
    private suspend fun loadCardsForScreenData() {
        try {
            screenDoc = cardsForScreenProvider.getBillCards()
        } catch (e: Throwable) {
            // cards are optional, the previous screen doc is kept
        }
    }

    @Throws(MiddlewareException::class)
    abstract suspend fun getInvoicesModel(): MyInvoicesModel

    /**
     * Runs for every model result, including null. The swipe listener and adapter binding happen
     * even when getModel already replaced the list with an error screen.
     */
    override fun updateUI(model: MyInvoicesModel?) {
        myInvoicesModel = model

        // Stops the spinner. It also re-installs the refresh listener that doRefresh removes while
        // it reloads.
        binding.invoicesSwiperefresh.isRefreshing = false
        binding.invoicesSwiperefresh.setOnRefreshListener {
            viewLifecycleOwner.lifecycleScope.launch {
                refreshInvoices()
            }
        }

        model?.let {
            // An account with no invoices at all gets the "not available" screen, and its cycle
            // trigger date is reset for that account number.
            if (model.invoices.isEmpty()) {
                analytics.trackEvent("display")
                analytics.setLabelParams("no_invoice")
                analytics.trackView(ScreenTrackingModel("invoices not available", "service page"))
                analytics.trackView(
                    DefaultAnalyticsParams(
                        GA4ContentCategory.SERVICE,
                        GA4PageCategory.PRIVATE,
                        GA4PageProductCategory.SERVICE,
                        GA4PageProductSubcategory.SERVICE,
                        GA4PageType.SERVICE_PAGE,
                        serviceApplication = "invoices"
                    )
                )
                showErrorScreen(
                    errorTitle = R.string.error_screen_invoices_notAvailable_title,
                    errorIcon = R.drawable.ic_bill_error_item_v2
                )
                myInvoicesProvider.resetTriggerDateForCycle(model.accountNumber)
            } else {
                //view page
                analytics.trackEvent("display")
                analytics.trackView(ScreenTrackingModel("invoices monthly overview", "service page"))
                analytics.trackView(
                    DefaultAnalyticsParams(
                        GA4ContentCategory.SERVICE,
                        GA4PageCategory.PRIVATE,
                        GA4PageProductCategory.SERVICE,
                        GA4PageProductSubcategory.SERVICE,
                        GA4PageType.SERVICE_PAGE,
                        serviceApplication = "invoices"
                    )
                )
                // Sections are appended in this order: statistics, header clues, respite total,
                // respite notice, invoices, more button, payment method. Reordering these calls
                // changes the on-screen order.
                items.clear()

                addStatistics(model)
                addHeaderServiceClues()
                addRespite(model)
                addRespiteNotification(model)
                addInvoices(model)
                addMoreInvoicesButton()
                addPaymentMethod(model.paymentType)

                // offer the notification settings dialog for non-legacy invoices notified by SMS
                val context = context
                // The SMS-notification prompt is only considered while online and for a non-legacy
                // invoice system.
                if (context != null && ConnectivityUtils.isConnected(ConnectivityChecker(context).networkInfo)) {
                    if (model.invoiceSystem != null && !model.invoiceSystem!!.legacy) {
                        if (model.notification?.type == BillNotificationType.SMS) {
                            // The timestamp is written when the user cancels the dialog. -1 means
                            // it was never dismissed, and then the dialog is shown at once.
                            val lastTimeShown = appDefaultSharedPref.getLong("notificationPermissionInvoices", -1)
                            // Whole-day difference between now and the stored dismissal. For
                            // example, a dismissal 10 days ago with a configured 7 gives 10 > 7,
                            // so the dialog shows again. With -1 stored the result is meaningless,
                            // which is why the sign is checked next.
                            val days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis()) - TimeUnit.MILLISECONDS.toDays(lastTimeShown)
                            if (lastTimeShown >= 0) {
                                if (days > meinA1RemoteConfig.getLong("invoice_push_permission_configurable_days"))
                                    showNotificationDialog()
                            } else {
                                showNotificationDialog()
                            }
                        }
                    }
                }
                // Records the end date of the first invoice as the last one viewed.
                // hasNewInvoiceDetails uses it to mark the first bill with a tip style. If the
                // list is empty, null is recorded.
                myInvoicesProvider.setLastViewedTriggerDate(model.accountNumber, model.invoices.firstOrNull()?.invoiceEndDate)
            }
        }

        // Runs after the list is built. With a null model it binds whatever items already holds.
        binding.invoicesRecyclerView.layoutManager = LinearLayoutManager(context)
        listAdapter.submitList(items)
        binding.invoicesRecyclerView.adapter = listAdapter
    }

    /**
     * Adds up to two clue cards, page start first and then header. Each is added only when the
     * subscriber type maps to a position and the card exists and is not dismissed.
     */
    private fun addHeaderServiceClues() {
        val startPosition = pageStartPosition
        screenDoc?.getCardForPosition(startPosition)?.let { card ->
            if (startPosition != null && card != null && !card.isDismissed) {
                val item = ListServiceClueItem(
                    card.id,
                    card,
                    getScreenIdentifier(),
                    startPosition
                )
                // Dismissing the card reports its title and position to analytics when the removal
                // animation ends.
                item.onDismissListener = AnimationEndListener { analytics.trackServiceClueDismissed(item.title, item.position) }
                items.add(item)
            }
        }

        val defaultHeaderPosition = headerPosition
        screenDoc?.getCardForPosition(defaultHeaderPosition)?.let { card ->
            if (defaultHeaderPosition != null && card != null && !card.isDismissed) {
                val item = ListServiceClueItem(
                    card.id,
                    card,
                    getScreenIdentifier(),
                    defaultHeaderPosition
                )
                item.onDismissListener = AnimationEndListener { analytics.trackServiceClueDismissed(item.title, item.position) }
                items.add(item)
            }
        }
    }

    /**
     * Open and closed sections are used only when every invoice has a known payment status. A
     * single UNKNOWN status switches the whole list to one undivided section.
     */
    private fun addInvoices(model: MyInvoicesModel) {
        if (model.invoices.isNotEmpty() && model.invoices.none { it.paymentStatus == PaymentStatus.UNKNOWN }) {
            addOpenInvoices(model)
            addPaidInvoices(model)
        } else {
            if (model.invoices.isNotEmpty()) {
                items.add(
                    ListSeparatorItem(
                        title = getString(R.string.invoices_today_separator)
                    )
                )
                // The first invoice in model order gets the first-bill treatment. If invoice
                // numbers repeat, every invoice sharing that number is treated as first.
                model.invoices.forEach { invoice ->
                    addInvoiceListItem(invoice, invoice.invoiceNr == model.invoices.first().invoiceNr)
                }
            }
        }
    }

    /**
     * Returns the clue for the bill-1 position, or null when the subscriber type has no such
     * position or the card is missing or dismissed.
     */
    private fun showFirstBillServiceClue(): ListServiceClueItem? {
        val position = bill1Position
        val card = screenDoc?.getCardForPosition(position)

        return if (card != null && !card.isDismissed) {
            ListServiceClueItem(
                card.id,
                card,
                getScreenIdentifier(),
                position
            ).also { item ->
                item.onDismissListener = AnimationEndListener { analytics.trackServiceClueDismissed(item.title, item.position) }
            }
        } else null
    }

    /**
     * Only bills with a null or NORMAL billType produce a row. Other bill types are skipped
     * entirely, including their first-bill clue.
     */
    private fun addInvoiceListItem(invoice: MyInvoiceModel, firstBill: Boolean = false) {
        var dateTodoDescription: String? = null
        if (invoice.billType == null || invoice.billType == BillType.NORMAL) {
            // The tip marker is checked only for the first bill, against the account's stored
            // last-viewed date.
            val hasInvoiceDetailsNotification = firstBill &&
                    myInvoicesProvider.hasNewInvoiceDetails(myInvoicesModel?.accountNumber, invoice.invoiceEndDate)
            val isDue = invoice.paymentStatus == PaymentStatus.OVERDUE
            // DUE shows the due date as dd.MM.yyyy. OVERDUE shows a failed-debit text for direct
            // debit and an outstanding text otherwise. Any other status has no subtitle.
            if (invoice.paymentStatus == PaymentStatus.DUE) {
                dateTodoDescription =
                    getString(
                        R.string.invoices_text_due_date,
                        DateFormatUtils.formatDateTime("dd.MM.yyyy", invoice.invoiceDueDate)
                    )
            } else if (isDue) {
                dateTodoDescription =
                    if (invoice.paymentType == PaymentType.DIRECT_DEBIT)
                        getString(R.string.invoices_card_item_direct_debit_failed)
                    else
                        getString(R.string.invoices_card_item_outstanding)
            }
            // Overdue wins over the new-details tip, so an overdue first bill with new details is
            // shown as WARNING.
            val type = when {
                isDue -> ListItemType.WARNING
                hasInvoiceDetailsNotification -> ListItemType.TIP
                else -> ListItemType.NONE
            }
            items.add(
                ListItem(
                    listItemType = type,
                    title = "${invoice.monthPeriodFormatted} ${invoice.year}",
                    subtitle = dateTodoDescription,
                    rightLabel = invoice.amountFormatted,
                    leftIcon = getFragmentDrawable(R.drawable.ic_invoice_item),
                    onClickListener = View.OnClickListener {
                        showDetails(invoice.invoiceNr)
                    }
                )
            )
            // The bill-1 clue goes directly under the first bill's row, inside whichever section
            // that bill landed in.
            if (firstBill) {
                showFirstBillServiceClue()?.let { items.add(it) }
            }
        }
    }

    private fun addOpenInvoices(model: MyInvoicesModel) {
        // Everything not PAID counts as open, so DUE and OVERDUE invoices land here. No separator
        // is added if none qualify.
        val openInvoices = model.invoices.filter { it.paymentStatus != PaymentStatus.PAID }
        if (openInvoices.isNotEmpty()) {
            items.add(
                ListSeparatorItem(
                    title = getString(R.string.invoices_open_invoices_separator)
                )
            )
            // First-bill status compares against the whole model's first invoice. If that invoice
            // is paid, no open row is flagged first.
            openInvoices.forEach { invoice ->
                addInvoiceListItem(invoice, invoice.invoiceNr == model.invoices.first().invoiceNr)
            }
        }
    }

    private fun addPaidInvoices(model: MyInvoicesModel) {
        val paidInvoices = model.invoices.filter { it.paymentStatus == PaymentStatus.PAID }
        if (paidInvoices.isNotEmpty()) {
            items.add(
                ListSeparatorItem(
                    title = getString(R.string.invoices_closed_invoices_separator)
                )
            )
            paidInvoices.forEach { invoice ->
                addInvoiceListItem(invoice, invoice.invoiceNr == model.invoices.first().invoiceNr)
            }
        }
    }

    /**
     * Shows the load-more button while more can be loaded. After at least one extra page with
     * nothing more to load, it shows the explanatory note instead. On the first page neither is
     * added.
     */
    private fun addMoreInvoicesButton() {
        if (canLoadMoreInvoices) {
            items.add(
                ListButtonItem(
                    title = getString(R.string.invoices_button_label),
                    topMargin = ListMargin.SIXTEEN,
                    bottomMargin = ListMargin.SIXTEEN,
                    onClickListener = View.OnClickListener {
                        // Launched in the view lifecycle scope, so the load is cancelled if the
                        // view is destroyed.
                        viewLifecycleOwner.lifecycleScope.launch {
                            addMoreInvoices()
                        }
                    }
                )
            )
        } else if (invoicesCount > INVOICES_INTERVAL) {
            addTextUnderMoreButton(null)
        }
    }

    /**
     * Fetches the model again and redraws. Access errors fall back to permitted bills the same way
     * getModel does. Any remaining failure keeps the current model and shows the exception text
     * under the list.
     */
    internal suspend fun getMoreInvoices() {
        try {
            showMoreInvoices(getInvoicesModel(), null)
        } catch (exception: MiddlewareException) {
            if (exception is ServiceForbiddenException || exception is OnlineBillNotAllowedException) {
                try {
                    showMoreInvoices(
                        myInvoicesProvider.getInvoiceSummaryPermittedBills(
                            invoicesCount,
                            subscriberContext.getCurrentSubscriber()
                        ),
                        null
                    )
                } catch (exception: MiddlewareException) {
                    // Here, and at the later else branch, myInvoicesModel must already be set by
                    // an earlier load.
                    showMoreInvoices(
                        myInvoicesModel!!,
                        exception
                    )
                }
            } else {
                showMoreInvoices(
                    myInvoicesModel!!,
                    exception
                )
            }
        }
    }

    /**
     * Stores the new model before the lifecycle check, so a deferred redraw in onResume shows this
     * result. ex is non-null when loading more invoices failed.
     */
    private fun showMoreInvoices(invoicesModel: MyInvoicesModel, ex: MiddlewareException?) {
        // Example: 6 invoices shown before and 6 returned now means 6 <= 6, so loading more is
        // switched off.
        val previousInvoicesCount = myInvoicesModel?.invoices?.size ?: 0
        myInvoicesModel = invoicesModel
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            hasErrorWhileMinimized = true
        } else {
            binding.invoicesLoading.root.gone()
            // Builds a fresh list rather than clearing the one the adapter currently holds. This
            // rebuild leaves out the respite sections and the notification prompt that updateUI
            // adds.
            items = mutableListOf()
            if (invoicesModel.invoices.size <= previousInvoicesCount) {
                canLoadMoreInvoices = false
            }
            addStatistics(invoicesModel)
            addHeaderServiceClues()
            addInvoices(invoicesModel)
            // An error replaces the more button with its message.
            if (ex != null)
                addTextUnderMoreButton(ex)
            else
                addMoreInvoicesButton()
            addPaymentMethod(invoicesModel.paymentType)
            listAdapter.submitList(items)
        }
    }

    /**
     * UNKNOWN hides the payment section entirely. A null payment type still shows the section,
     * with no subtitle.
     */
    private fun addPaymentMethod(paymentType: PaymentType?) {
        if (paymentType == PaymentType.UNKNOWN) {
            return
        }
        items.add(
            ListSeparatorItem(
                title = getString(R.string.invoices_pay_by_separator)
            )
        )

        val todoText = when (paymentType) {
            PaymentType.CASH -> getString(R.string.invoices_payment_method_cash)
            PaymentType.DIRECT_DEBIT -> getString(R.string.invoices_payment_method_cc)
            else -> null
        }

        // The row is clickable only when the SDM sub-service was enabled at the last getModel.
        val clickListener: View.OnClickListener? = if (isSDMEnabled) {
            View.OnClickListener {
                analytics.logProductClick(subscriberContext.getCurrentProductType())
                val mssFragment = MSSWebViewFragment()
                mssFragment.arguments = bundleOf(
                    "WEBVIEW_URL_SERVICE_ID_ARG" to "MSS-CREATE-SDM-HOME",
                    "PAGE_TRACK_ARG" to "SDM",
                    "WEBVIEW_SCREEN_IDENTIFIER_FROM_EXTRAS_ARG" to MeinA1Screen.BILLS,
                    "WEBVIEW_MSS_NAME_ARG" to getString(R.string.sub_mss_sdm_create_name)
                )
                contentManager.navigateTo(mssFragment)
                // Cached invoice responses are dropped and a reload is flagged, so returning from
                // the web view shows fresh data.
                middlewareServiceResponseCache.invalidateCategories(CacheCategory.INVOICES)
                forceReload()
            }
        } else {
            null
        }

        items.add(
            ListItem(
                title = getString(R.string.invoices_pay_with_title),
                subtitle = todoText,
                leftIcon = getFragmentDrawable(R.drawable.ic_bill_error_item_v2),
                onClickListener = clickListener
            )
        )
    }

    /**
     * The section appears only when a respite amount exists. The payment URL is built from the
     * first invoice when the section is added, not when the button is clicked.
     */
    private fun addRespite(model: MyInvoicesModel) {
        model.respiteAmount?.let {
            analytics.logRespiteDisplay()
            val respitePayUrl = myInvoicesProvider.getPaymentUrl(model.invoices.first(), subscriberContext.currentSubscriber, it)
            items.add(
                ListSeparatorItem(
                    title = getString(R.string.invoices_total_separator)
                )
            )
            items.add(
                ListItem(
                    title = getString(R.string.invoices_residual_summary_amount_title),
                    rightLabel = amountFormatter.format(it, FormatStyle.EURO, "").toString()
                )
            )
            items.add(
                ListButtonItem(
                    title = getString(R.string.invoices_respite_pay_button_label),
                    buttonStyle = ButtonStyle.MAIN_BIG,
                    topMargin = ListMargin.SIXTEEN,
                    bottomMargin = ListMargin.SIXTEEN,
                    onClickListener = View.OnClickListener {
                        val webviewFragment = A1WebviewFragment()
                        webviewFragment.arguments = bundleOf(
                            "WEBVIEW_URL_ARG" to respitePayUrl,
                            "WEBVIEW_TITLE_ARG" to getString(R.string.invoices_respite_pay_button_label),
                            "WEBVIEW_IS_PRODUCT_RELATED_ARG" to true)
                        contentManager.navigateTo(webviewFragment)
                        analytics.logClick()
                        middlewareServiceResponseCache.invalidateCategories(CacheCategory.INVOICES)
                        // The same invalidate-and-reload pattern as the payment method, so a
                        // completed respite payment is reflected when the user returns.
                        forceReload()
                    }
                )
            )
        }
    }

    private fun addRespiteNotification(model: MyInvoicesModel) {
        if (model.respiteEligible) {
            // The {ban} placeholder in the remote-config URL is replaced with the current
            // subscriber's account number.
            val respiteLink = meinA1RemoteConfig.getString("respite_init_url")
                .replace("{ban}", subscriberContext.currentSubscriber.ban.toString())
            items.add(
                ListNotificationItem(
                    title = getString(R.string.invoices_respite_notification_title),
                    text = getString(R.string.invoices_respite_notification_short_link),
                    icon = getFragmentDrawable(R.drawable.ic_notifications),
                    notificationType = NotificationType.SERVICE,
                    primaryAction = {
                        val webviewFragment = A1WebviewFragment()
                        webviewFragment.arguments = bundleOf(
                            "WEBVIEW_URL_ARG" to respiteLink,
                            "WEBVIEW_TITLE_ARG" to getString(R.string.invoices_respite_notification_title),
                            "WEBVIEW_IS_PRODUCT_RELATED_ARG" to true)
                        contentManager.navigateTo(webviewFragment)
                        analytics.logClick()
                        middlewareServiceResponseCache.invalidateCategories(CacheCategory.INVOICES)
                        forceReload()
                    },
                    primaryActionText = getString(R.string.notification_item_closed_invoice)
                )
            )
            // Display is logged once per list build that includes the notice.
            analytics.logDisplay()
        }
    }

    /**
     * The statistic item gets this fragment as its bar-click callback, which routes bar taps to
     * onBarClicked.
     */
    private fun addStatistics(model: MyInvoicesModel) {
        items.add(
            ListStatisticItem(
                model.statistics,
                null,
                this
            )
        )
    }

    abstract override fun onBarClicked(bar: String)

    /**
     * null gives the standard "more invoices" note. An exception gives its localized message, or a
     * generic unknown-error text when that message is null or empty.
     */
    private fun addTextUnderMoreButton(exception: MiddlewareException?) {
        val message = exception?.run {
            if (localizedMessage.isNotNullOrEmpty()) localizedMessage
            else getString(R.string.error_unknown)
        } ?: getString(R.string.invoices_more_button_text)
        items.add(
            ListTextItem(
                title = message,
                size = ListTextSize.THIRTEEN,
                topMargin = ListMargin.SIXTEEN,
                alignment = ListAlignment.CENTER
            )
        )
    }

    /**
     * Hides the list and spinner and shows the error area. Title and text are hidden when null.
     * The button appears only when both a label and a listener are given.
     */
    private fun showErrorScreen(
        errorTitle: Int? = null,
        @DrawableRes errorIcon: Int,
        errorString: Int? = null,
        buttonString: Int? = null,
        clickListener: View.OnClickListener? = null
    ) {
        binding.invoicesLoading.root.gone()
        binding.invoicesSwiperefresh.gone()
        binding.invoicesErrorScreen.show()
        binding.invoicesErrorImage.setImageResource(errorIcon)

        if (errorTitle != null) {
            binding.invoicesErrorTitle.show()
            binding.invoicesErrorTitle.setText(errorTitle)
        } else {
            binding.invoicesErrorTitle.gone()
        }

        if (errorString != null) {
            binding.invoicesErrorText.show()
            binding.invoicesErrorText.setText(errorString)
        } else {
            binding.invoicesErrorText.gone()
        }

        if (buttonString != null && clickListener != null) {
            binding.invoicesErrorButton.show()
            binding.invoicesErrorButton.setText(buttonString)
            binding.invoicesErrorButton.bindClick(clickListener)
        } else {
            binding.invoicesErrorButton.gone()
        }
    }

    /**
     * Waits five seconds before showing. The wait runs in the view lifecycle scope, so leaving the
     * screen first cancels the dialog.
     */
    private fun showNotificationDialog() {
        viewLifecycleOwner.lifecycleScope.launch {
            delay(5000)
            analytics.logPopUp()
            AlertDialog.Builder(context)
                .setTitle(getString(R.string.requestNotificationPermission_title))
                .setMessage(getString(R.string.requestNotificationPermission_intoText))
                .setPositiveButton(getString(R.string.requestNotificationPermission_alert_positiveButton)) { _, _ ->
                    analytics.logPopUpReaction()
                    try {
                        // Marks the trip to system settings so onResume can log the activation
                        // when the user comes back. Failures opening settings are only logged.
                        appDefaultSharedPref.edit().putBoolean("comesFromSettings", true).apply()
                        context?.run { openNotificationSettings() }
                    } catch (e: Exception) {
                        ErrorLogger.d(e)
                    }
                }
                .setNegativeButton(getString(R.string.cancel)) { _, _ ->
                    appDefaultSharedPref.edit().putLong("notificationPermissionInvoices", System.currentTimeMillis()).apply()
                }.setCancelable(false)
                .show()
        }
    }

    /**
     * Looks up the invoice by number in the current model. With no match nothing happens.
     */
    fun showDetails(selectedInvoiceNr: String?) {
        val model = myInvoicesModel?.invoices?.firstOrNull { it.invoiceNr == selectedInvoiceNr }
        if (model != null) {
            analytics.trackEvent("click_nav", model.month, model.year)
            val detailsFragment = MyInvoicesDetailsFragment()
            // The details fragment receives the whole model, the selected number and the current
            // page size. Its downloadState callback points back at this fragment.
            detailsFragment.arguments = bundleOf(
                "INVOICES_MODEL_ARG" to myInvoicesModel,
                "SELECTED_INVOICE_NR_ARG" to model.invoiceNr,
                "INVOICES_COUNT_ARG" to invoicesCount,
                "ANALYTICS_PAGE_ARG" to detailsAnalyticsPage
            )
            detailsFragment.downloadState = this
            contentManager.navigateTo(detailsFragment)
        }
    }

    /**
     * Flags the next onViewCreated to reload and passes the request on to the optional callback.
     */
    override fun forceReload() {
        forceReload = true
        callback?.forceReload()
    }

    /**
     * Clears cached invoice responses so loadData fetches from the network. The swipe listener is
     * removed during the load, and updateUI installs it again.
     */
    internal suspend fun doRefresh() {
        middlewareServiceResponseCache.invalidateCategories(CacheCategory.INVOICES)
        binding.invoicesSwiperefresh.setOnRefreshListener(null)
        loadData()
        callback?.forceReload()
    }

    private fun configureToolbarAndSupportIcon() {
        // Inset handling: the toolbar container moves down by the status-bar inset, and the
        // support icon by 10 dp plus that inset. Off the main page the app bar height also grows
        // by the inset. The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(requireView()) { v, it ->
            (binding.toolbarContainer.layoutParams as CollapsingToolbarLayout.LayoutParams).run {
                val toolbarSupportlp = toolbarSupport?.layoutParams as? ViewGroup.MarginLayoutParams
                setMargins(leftMargin, it.systemWindowInsetTop, rightMargin, bottomMargin)
                toolbarSupportlp?.setMargins(toolbarSupportlp.leftMargin, 10.dpToPx() + it.systemWindowInsetTop, toolbarSupportlp.rightMargin, toolbarSupportlp.bottomMargin)
                toolbarView?.setPadding(0, it.systemWindowInsetTop, 0, 0)
            }
            if (!isMainPage) {
                binding.appBar.layoutParams.height =
                    getFragmentDimensionPixelSize(R.dimen.navbar_toolbar_height) + it.systemWindowInsetTop
            }
            it
        }

        // Off the main page the app bar starts collapsed, the large container is invisible, and
        // the title names the subscriber.
        if (!isMainPage) {
            binding.appBar.setExpanded(false)
            binding.toolbarContainer.alpha = 0f
            findViewById<TextView>(R.id.toolbar_title)?.text = getString(
                R.string.invoices_toolbar_text,
                subscriberContext.currentSubscriber.displayName()
            )
        } else {
            findViewById<ImageView>(R.id.invoicesDetailToolbarSupportIcon)?.gone()
            findViewById<TextView>(R.id.toolbar_title)?.text = getString(R.string.invoices_screen_name_statement_of_account1)
            // On the main page the container fades as the bar collapses. It reaches zero when the
            // offset equals the scroll range minus 10.dp. The title fades in over the last 10 dp
            // of collapse. For example, with a 200 px range and 30 px per 10 dp, an offset of -185
            // gives a title alpha of 15/30 = 0.5.
            binding.appBar.addOnOffsetChangedListener { appBarLayout, i ->
                binding.toolbarContainer.alpha = 1f - Math.abs(i) / ((appBarLayout.totalScrollRange.toFloat() - 10.dp))
                val toolbarTextView = findViewById<TextView>(R.id.toolbar_title)
                toolbarTextView?.alpha = ((appBarLayout.totalScrollRange + i - 10.dpToPx()) * -1).toFloat() / 10.dpToPx()
            }
        }
    }

    /**
     * Each clue position is picked by subscriber type through an exhaustive when. Postpaid and
     * Netcube have all three positions, the fixed types have no header position, and every other
     * type has none.
     */
    private val pageStartPosition: CardsForScreenPosition?
        get() = when (SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber())) {
            ExactSubscriberType.MOBILE_POSTPAID -> CardsForScreenPosition.POSTPAID_BILLS_PAGESTART
            ExactSubscriberType.NETCUBE -> CardsForScreenPosition.NETCUBE_BILLS_PAGESTART
            ExactSubscriberType.FIXED_KOMBI, ExactSubscriberType.FIXED_INTERNET_PUR -> CardsForScreenPosition.FIXED_BILL_PAGESTART
            ExactSubscriberType.MOBILE_PREPAID, ExactSubscriberType.ONETV_HOME, ExactSubscriberType.ONETV_STREAMING,
            ExactSubscriberType.CANAL_PLUS, ExactSubscriberType.NETFLIX, ExactSubscriberType.EID, ExactSubscriberType.GENERIC_OTT, ExactSubscriberType.EMPTY -> null
        }

    private val headerPosition: CardsForScreenPosition?
        get() = when (SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber())) {
            ExactSubscriberType.MOBILE_POSTPAID -> CardsForScreenPosition.POSTPAID_BILLS_HEADER
            ExactSubscriberType.NETCUBE -> CardsForScreenPosition.NETCUBE_BILLS_HEADER
            ExactSubscriberType.FIXED_KOMBI, ExactSubscriberType.FIXED_INTERNET_PUR, ExactSubscriberType.MOBILE_PREPAID, ExactSubscriberType.ONETV_HOME, ExactSubscriberType.ONETV_STREAMING,
            ExactSubscriberType.CANAL_PLUS, ExactSubscriberType.NETFLIX, ExactSubscriberType.EID, ExactSubscriberType.GENERIC_OTT, ExactSubscriberType.EMPTY -> null
        }

    private val bill1Position: CardsForScreenPosition?
        get() = when (SubscriberContext.toExactType(subscriberContext.getCurrentSubscriber())) {
            ExactSubscriberType.MOBILE_POSTPAID -> CardsForScreenPosition.POSTPAID_BILLS_BILL1
            ExactSubscriberType.NETCUBE -> CardsForScreenPosition.NETCUBE_BILLS_BILL1
            ExactSubscriberType.FIXED_KOMBI, ExactSubscriberType.FIXED_INTERNET_PUR -> CardsForScreenPosition.FIXED_BILLS_BILL1
            ExactSubscriberType.MOBILE_PREPAID, ExactSubscriberType.ONETV_HOME, ExactSubscriberType.ONETV_STREAMING,
            ExactSubscriberType.CANAL_PLUS, ExactSubscriberType.NETFLIX, ExactSubscriberType.EID, ExactSubscriberType.GENERIC_OTT, ExactSubscriberType.EMPTY -> null
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base implementation is called for its side effects. Its returned view is replaced by
        // the inflated binding root.
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = MyInvoicesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This flag is set by the dialog's settings button. It is cleared here, and activation is
        // logged only when online. The notification setting itself is not checked.
        if (appDefaultSharedPref.getBoolean("comesFromSettings", false)) {
            appDefaultSharedPref.edit().putBoolean("comesFromSettings", false).apply()
            context?.let { context ->
                if (ConnectivityUtils.isConnected(ConnectivityChecker(context).networkInfo)) {
                    analytics.logNotificationsActivated()
                    analytics.trackEvent("permissions")
                }
            }
        }
        // Finishes a "more invoices" redraw that was skipped while the fragment was not resumed.
        if (hasErrorWhileMinimized) {
            hasErrorWhileMinimized = false
            binding.invoicesLoading.root.gone()
            updateUI(myInvoicesModel)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the view lifecycle scope, so the privacy overlay check, toolbar setup and data
        // load happen only while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            with(privacySettingsOverlayUtil) {
                if (isOverlayDue(requireContext(), PrivacySettingsType.MESSAGE)) {
                    val privacySettingsDialog = PrivacySettingsDialog()
                    privacySettingsDialog.arguments =
                        bundleOf("PRIVACY_SETTINGS_TYPE_ARG" to PrivacySettingsType.MESSAGE)
                    privacySettingsDialog.show(
                        supportFragmentManager,
                        privacySettingsDialog.tag
                    )
                }
            }
            configureToolbarAndSupportIcon()
            // Must be assigned before updateUI or onResume read it.
            appDefaultSharedPref =
                requireContext().getSharedPreferences("at.galvevio.android.meina1_preferences", Context.MODE_PRIVATE)
            analytics.setLabelParams("monthly_view")
            // The model is reused across view recreation unless a reload was requested or nothing
            // has been loaded yet.
            if (forceReload || myInvoicesModel == null) {
                forceReload = false
                loadData()
            } else {
                updateUI(myInvoicesModel)
            }
        }
    }

    companion object {
        /**
         * Page size of the invoice list. It is also the threshold above which the "no more
         * invoices" note is shown.
         */
        const val INVOICES_INTERVAL = 6
    }
}
