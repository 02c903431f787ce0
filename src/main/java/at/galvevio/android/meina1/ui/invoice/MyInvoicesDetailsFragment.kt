/*
 * Shows the details of one selected invoice: a summary, a charge breakdown or billshock item rows,
 * payment status texts and notifications, buttons for paying, the PDF and the itemised bill, and
 * the credit and debit notes that belong to it. getModel chooses how the invoice list is loaded
 * from the subscriber type. updateUI first fetches the itemised-bill subscriber list and then
 * renders the invoice that findSelectedInvoice picks. Bar clicks and activity results run
 * updateDetails again for the new or same selection. The flags payable, hasPdf, pdfInRange and
 * billshockVisible are set while views are filled and read later to choose buttons and
 * notifications, so the order of steps inside updateDetails matters.
 */
package at.galvevio.android.meina1.ui.invoice

import app.ui.binding.InvoiceTextBinding
import app.ui.binding.InvoiceSummaryBinding
import app.ui.binding.DetailsBinding
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ContentCategory
import at.galvevio.android.meina1.analytics.GA4PageCategory
import at.galvevio.android.meina1.analytics.GA4PageProductCategory
import at.galvevio.android.meina1.analytics.GA4PageProductSubcategory
import at.galvevio.android.meina1.analytics.GA4PageType
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.app.controller.TransitionController.Transition
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.subscriber.common.SubscriberType
import at.galvevio.android.meina1.mwc.service.MssService
import at.galvevio.android.meina1.mwc.service.PreloadServices
import at.galvevio.android.meina1.mwc.service.uniinv.BillType
import at.galvevio.android.meina1.mwc.service.uniinv.BillshockItem
import at.galvevio.android.meina1.mwc.service.uniinv.PaymentStatus
import at.galvevio.android.meina1.mwc.service.uniinv.PaymentType
import at.galvevio.android.meina1.providers.common.LabelHelper
import at.galvevio.android.meina1.providers.common.formatter.FormatStyle
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoiceModel
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoicesModel
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.DetailPageServiceFragment
import at.galvevio.android.meina1.ui.core.ErrorScreenFragment
import at.galvevio.android.meina1.ui.help.HelpArticleActivity
import at.galvevio.android.meina1.ui.widget.NotificationType
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.getSerializableCompat
import at.galvevio.android.meina1.util.show
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.invisible
import at.galvevio.android.meina1.util.isVisible
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.getFragmentDimensionPixelSize
import at.galvevio.android.meina1.util.getFragmentDrawable
import app.beacon.bind
import androidx.core.os.bundleOf
import analytics2.AnalyticsStringParameter
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import statistics.BarClickCallback
import selection.InvoiceSelectionState
import java.io.File
import subscriber.Subscriber
import java.io.Serializable
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import org.joda.time.DateTime

/**
 * Detail page fragment that also receives bar clicks through BarClickCallback; each click selects
 * another invoice from the already loaded model and renders it without loading the model again.
 */
@PreloadServices(serviceClasses = [MssService::class,])
class MyInvoicesDetailsFragment : DetailPageServiceFragment<MyInvoicesModel>(), BarClickCallback {

    /**
     * View binding for the current view; it is null before onCreateView and after onDestroyView,
     * which is why every access goes through a safe call.
     */
    @JvmField
    internal var binding: DetailsBinding? = null
    /**
     * Each lazy below gets a provider object as its initializer, which runs once on the first
     * value access; SYNCHRONIZED guards that first access when more than one thread reads the
     * value.
     */
    private val invoiceServiceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, UniversalInvoiceServiceProvider(this))
    private val invoiceProviderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DetailsCommonProvider(this))
    private val fixedProviderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DetailsFixedProvider(this))
    internal val otherProviderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DetailsSubscriptionViewMapperProvider(this))
    private val amountFormatterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DetailsPriceFormatterProvider(this))
    internal val subscriberHelperLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DetailsServiceProvider(this))
    /**
     * One downloader instance serves every PDF action, so the companion functions set its fields
     * again before each use.
     */
    private val pdfDownloaderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DetailsPdfDownloadUtilProvider(this))

    /**
     * Shortcut used throughout this fragment and by the companion functions for the common invoice
     * provider.
     */
    val invoiceProvider get() = invoiceProviderLazy.value

    /**
     * Starts from the fragment arguments and is replaced in updateUI only after the itemised-bill
     * list was fetched; findSelectedInvoice reads it.
     */
    internal var invoicesModel: MyInvoicesModel? = null
    /**
     * Invoice number that findSelectedInvoice matches against; onBarClicked overwrites it with the
     * clicked bar id.
     */
    private var selectedInvoiceNr: String? = null
    private var analyticsPage: String? = null
    /**
     * Recomputed by each updateDetails from payment status and type, and forced to false when no
     * payment URL exists; it decides the button layout.
     */
    private var payable = false
    /**
     * True only when the invoice says a PDF is available and has a link; it controls the more-info
     * PDF button.
     */
    private var hasPdf = false
    /**
     * True only when there is a PDF, the itemised-bill subscriber list is non-empty and the
     * invoice month starts less than six months back; it controls the itemised-bill download
     * button.
     */
    private var pdfInRange = false
    /**
     * Remembers whether the billshock notification should be shown, so the payment-status logic
     * can hide it and later bring it back.
     */
    private var billshockVisible = false
    /**
     * Set from the middleware sub-service check in updateDetails; only when true can the
     * content-charges notification appear.
     */
    private var vasActive = false
    internal var reloadPending = false

    internal var downloadState: ErrorScreenFragment? = null
    /**
     * Subscriber list from getEvnSubscriberList; the only thing read from it here is whether it is
     * empty.
     */
    internal var cachedPdfFiles: List<Subscriber> = emptyList()
    /**
     * Number of invoices asked for in getModel; onCreate replaces it from the arguments, keeping 6
     * when they lack it.
     */
    private var invoicesCount = 6

    override fun getScreenIdentifier() = MeinA1Screen.BILLS

    /**
     * Screen name and page type passed to GA4 screen tracking.
     */
    override fun getGA4Screen() = ScreenTrackingModel("invoices details", "service page")

    override fun getGA4DefaultParameters() =
        DefaultAnalyticsParams(
            contentCategory = GA4ContentCategory.SERVICE,
            pageCategory = GA4PageCategory.PRIVATE,
            pageProductCategory = GA4PageProductCategory.SERVICE,
            pageProductSubcategory = GA4PageProductSubcategory.SERVICE,
            pageType = GA4PageType.SERVICE_PAGE,
            serviceApplication = PAGE_TOPIC,
        )

    /**
     * Taken from the arguments in onCreate; null when the caller did not pass one.
     */
    override fun getAnalyticsPage() = analyticsPage

    /**
     * The when has no else branch, so each SubscriberType value must be listed here and a new
     * value needs its own branch. Mobile postpaid, empty and prepaid subscribers use the
     * current-invoices call, fixed-line subscribers use the fixed provider, and TV and OTT
     * subscribers pass the current subscriber to getMyInvoices. A MiddlewareException from any
     * provider propagates to the caller.
     */
    @Throws(MiddlewareException::class)
    override suspend fun getModel(): MyInvoicesModel = when (subscriberContext.getCurrentSubscriber().subscriberType()) {
        SubscriberType.MOBILE_POSTPAID -> invoiceProvider.getCurrentMyInvoices(invoicesCount)
        SubscriberType.FIXED -> fixedProviderLazy.value.getCurrentMyInvoices(invoicesCount)
        SubscriberType.XPLORE_TV, SubscriberType.OTT -> invoiceProvider.getMyInvoices(
            invoicesCount, subscriberContext.getCurrentSubscriber()
        )
        SubscriberType.EMPTY, SubscriberType.MOBILE_PREPAID -> invoiceProvider.getCurrentMyInvoices(invoicesCount)
    }

    /**
     * Runs in the view lifecycle scope, so the work is cancelled with the view. When the
     * itemised-bill list fails, the error screen is shown and invoicesModel keeps its earlier
     * value; the new model is stored and rendered only after that list has loaded.
     */
    override fun updateUI(model: MyInvoicesModel) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The subscribers with an itemised bill decide whether the EVN download is offered.
            try {
                cachedPdfFiles = invoiceProvider.getEvnSubscriberList(subscriberContext.getCurrentSubscriber())
            } catch (e: MiddlewareException) {
                showLoadError()
                return@launch
            }
            invoicesModel = model
            updateDetails(findSelectedInvoice())
        }
    }

    /**
     * onActivityResultReload runs before the re-render; only RESULT_OK renders the current
     * selection again, other results leave the page as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewLifecycleOwner.lifecycleScope.launch {
            // A paid direct-debit overlay (7680 returning 3423) reloads the invoices.
            onActivityResultReload(requestCode, resultCode)
            if (resultCode == Activity.RESULT_OK) {
                updateDetails(findSelectedInvoice())
            }
        }
    }

    /**
     * The bar id is used as an invoice number; if no normal invoice in the loaded model has that
     * number, updateDetails shows the load error screen.
     */
    override fun onBarClicked(barId: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            selectedInvoiceNr = barId
            updateDetails(findSelectedInvoice())
        }
    }

    /**
     * Reads the start state from the arguments; when arguments are null every value stays null and
     * invoicesCount falls back to 6, the same default as when the key is missing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        invoicesModel = arguments?.getSerializableCompat("INVOICES_MODEL_ARG", MyInvoicesModel::class.java)
        selectedInvoiceNr = arguments?.getString("SELECTED_INVOICE_NR_ARG")
        invoicesCount = arguments?.getInt("INVOICES_COUNT_ARG", 6) ?: 6
        analyticsPage = arguments?.getString("ANALYTICS_PAGE_ARG")
    }

    /**
     * Inflates the details layout and keeps its binding until onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(R.layout.meina1_details, container, false)
        binding = DetailsBinding.bind(root)
        return root
    }

    /**
     * Dropping the binding here turns later binding calls from still-running coroutines into
     * no-ops instead of touching a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Delegates the first load to onViewCreatedLoad inside the view lifecycle scope.
        viewLifecycleOwner.lifecycleScope.launch {
            onViewCreatedLoad()
        }
    }

    /**
     * Renders one selection in a fixed order: summary and breakdown, content and billshock
     * notifications, payment status, PDF flags, buttons, note rows, and finally the saved
     * last-viewed date. A selection without an invoice shows the load error screen and stops.
     * Failing invoice details only switch the breakdown to billshock rows instead of stopping.
     */
    private suspend fun updateDetails(selectedInvoice: InvoiceSelectionState) {
        val invoice = selectedInvoice.invoice ?: run {
            showLoadError()
            return
        }

        // A missing bsn is passed on as 0; any MiddlewareException from the detail call leaves
        // invoiceDetails null, which selects the billshock breakdown below.
        val bsn = invoice.bsn ?: 0
        binding?.header?.root?.show()
        val invoiceDetails = try {
            invoiceProvider.getInvoiceDetails(bsn)
        } catch (e: MiddlewareException) {
            null
        }

        // Read on each render, so a change in the middleware configuration takes effect on the
        // next selection.
        vasActive = middlewareContext.isSubServiceEnabledForFallback(MssService::class.java, "MSS-CREATE-VAS")

        // The detail call above suspends, so the view may be gone by now; view-bound rendering is
        // skipped then, while the PDF and button code further down only uses safe binding calls.
        if (view != null) {
            val creditNotes = selectedInvoice.relatedNotes
            binding?.apply {
                header.root.gone()
                // The period title uses the formatted month; a missing invoice period hides the
                // detail line but keeps its space.
                summary.titleView.text = getString(R.string.invoice_overview_period_text, invoice.monthPeriodFormatted)
                summary.amountView.text = amountFormatterLazy.value.format(invoice.amount, FormatStyle.EURO_SIMPLE_SMALL, "")
                if (invoice.invoicePeriodFormatted != null) {
                    summary.detailView.text = invoice.invoicePeriodFormatted
                    summary.detailView.show()
                }
                else {
                    summary.detailView.invisible()
                }
                // Rows are cleared first because this method runs again for every selection and
                // would otherwise stack rows.
                invoiceContainer.removeAllViews()
                // With details, fixed charge categories are added in a set order and addChargeRow
                // skips null or zero amounts; without details, the billshock lists are used
                // instead.
                if (invoiceDetails != null) {
                    addChargeRow(getString(R.string.housecharge_tariff_position_label), invoiceDetails.tariff)
                    addChargeRow(getString(R.string.housecharge_roaming_position_label), invoiceDetails.roaming)
                    addChargeRow(getString(R.string.housecharge_national_position_label), invoiceDetails.national)
                    // The remote-config flag only changes the label text of the service fee row.
                    val label = when {
                        meinA1RemoteConfig.getBoolean("change_service_fee_naming") ->
                            getString(R.string.housecharge_invoice_service_position_label)
                        else ->
                            getString(R.string.housecharge_service_position_label)
                    }
                    addChargeRow(label, invoiceDetails.serviceFee)
                    addChargeRow(getString(R.string.housecharge_content_position_label), invoiceDetails.contentCharges)
                    addChargeRow(getString(R.string.housecharge_providercharge_position_label), invoiceDetails.providerCharges)
                    addChargeRow(getString(R.string.housecharge_otc_position_label), invoiceDetails.oneTime)
                } else {
                    addBillshockItems(getString(R.string.invoice_details_billshock), invoice.billshockRoamingItems)
                    addBillshockItems(getString(R.string.invoice_details_billshock_rate), invoice.billshockIndexedItems)
                    val label = when {
                        meinA1RemoteConfig.getBoolean("change_service_fee_naming") ->
                            getString(R.string.housecharge_invoice_service_position_label)
                        else ->
                            getString(R.string.invoice_details_billshock_service_costs)
                    }
                    addBillshockItems(label, invoice.billshockServiceItems)
                }
                // Needs the VAS sub-service and a non-null, non-zero content charge. Example:
                // contentCharges 4.5 with vasActive true shows the notice; 0.0 or null hides it.
                if (vasActive && invoiceDetails?.contentCharges != null && invoiceDetails.contentCharges != 0.0) {
                    contentChargesNotification?.show()
                    contentChargesNotification?.setTitle(getString(R.string.housecharge_content_position_label))
                    contentChargesNotification?.setText(getString(R.string.invoice_content_position_notification))
                    contentChargesNotification?.setPrimaryAction(getString(R.string.invoice_details_more_info), MoreDetailsAction(this@MyInvoicesDetailsFragment, 0))
                    contentChargesNotification?.setSecondaryAction(getString(R.string.cb_info_pay_info), PayInvoiceAction(this@MyInvoicesDetailsFragment, 0))
                }
                else {
                    contentChargesNotification?.gone()
                }
                // Four cases: service and indexed items both present give one notice with two
                // actions, only service items or only indexed items give a titled notice with one
                // action, and no items hide it. Roaming items never trigger this notice.
                if (invoice.billshockServiceItems.isNotEmpty() && invoice.billshockIndexedItems.isNotEmpty()) {
                    val text: String
                    val title: String
                    when {
                        meinA1RemoteConfig.getBoolean("change_service_fee_naming") -> {
                            text = getString(R.string.invoice_details_billshock_both_invoice_details_naming_changed)
                            title = getString(R.string.invoice_billshock_button_naming_changed)
                        }
                        else -> {
                            text = getString(R.string.invoice_details_more_info_both)
                            title = getString(R.string.invoice_details_billshock_service_costs)
                        }
                    }
                    // The combined notice has no title; its secondary action label depends on the
                    // naming flag.
                    billshockNotification?.setTitle(null)
                    billshockNotification?.setText(text)
                    billshockNotification?.setPrimaryAction(getString(R.string.invoice_details_billshock_rate), OpenBillshockAction(this@MyInvoicesDetailsFragment))
                    billshockNotification?.setSecondaryAction(title, OpenBillshockServicesAction(this@MyInvoicesDetailsFragment, 0))
                    billshockNotification?.show()
                    billshockVisible = true
                } else if (invoice.billshockServiceItems.isNotEmpty()) {
                    val text: String
                    val title: String
                    when {
                        meinA1RemoteConfig.getBoolean("change_service_fee_naming") -> {
                            text = getString(R.string.invoice_details_more_info_service_costs_naming_changed)
                            title = getString(R.string.invoice_details_billshock_service_costs_naming_changed)
                        }
                        else -> {
                            text = getString(R.string.invoice_details_more_info_service_costs)
                            title = getString(R.string.invoice_details_billshock_service_costs)
                        }
                    }
                    billshockNotification?.setTitle(title)
                    billshockNotification?.setText(text)
                    billshockNotification?.setPrimaryAction(getString(R.string.invoice_details_button), OpenServiceItemsAction(this@MyInvoicesDetailsFragment, 0))
                    billshockNotification?.show()
                    billshockVisible = true
                } else if (invoice.billshockIndexedItems.isNotEmpty()) {
                    val title = getString(R.string.invoice_details_billshock_rate)
                    billshockNotification?.setTitle(title)
                    billshockNotification?.setText(getString(R.string.invoice_details_more_info_indexed))
                    billshockNotification?.setPrimaryAction(getString(R.string.button_show), OpenIndexedItemsAction(this@MyInvoicesDetailsFragment, 0))
                    billshockNotification?.show()
                    billshockVisible = true
                }
                else {
                    billshockNotification?.gone()
                    billshockVisible = false
                }

                // Stays null for statuses without a payment text; the status views are hidden then.
                val paymentText: String? = when (invoice.paymentStatus) {
                    // An invoice in payment is not payable and gets the draft text.
                    PaymentStatus.INPAYMENT -> {
                        paymentNotification?.gone()
                        payable = false
                        getString(R.string.invoice_details_payment_text_draft)
                    }
                    // The provider gives an open invoice with a due date as DUE or OVERDUE.
                    PaymentStatus.OPEN, PaymentStatus.DUE, PaymentStatus.OVERDUE -> when (invoice.paymentType) {
                        // Only credit card invoices append the due date, formatted with the
                        // day-month-year pattern, to the open text.
                        PaymentType.CREDIT_CARD -> {
                            paymentNotification?.gone()
                            payable = true
                            getString(R.string.invoice_details_payment_text_open) + " " + DateFormatUtils.formatDateTime("dd. MMMM yyyy", invoice.invoiceDueDate)
                        }
                        PaymentType.MPAY -> {
                            paymentNotification?.gone()
                            payable = false
                            getString(R.string.invoice_details_payment_text_mpay)
                        }
                        else -> {
                            paymentNotification?.gone()
                            payable = true
                            getString(R.string.invoice_details_payment_text_collection)
                        }
                    }
                    // Paid invoices also set the analytics label before the notification is
                    // filled.
                    PaymentStatus.PAID -> {
                        analytics.setLabelParams("pay_bill_detail")
                        when (invoice.paymentType) {
                            // A paid credit card invoice shows a pending notice and hides the
                            // billshock notice, and is still marked payable.
                            PaymentType.CREDIT_CARD -> {
                                paymentNotification?.setIcon(getFragmentDrawable(R.drawable.meina1_ic_information))
                                paymentNotification?.setTitle(getString(R.string.common_invoice_pending_title))
                                paymentNotification?.setText(getString(R.string.common_invoice_blocked_text))
                                paymentNotification?.show()
                                billshockNotification?.gone()
                                payable = true
                                getString(R.string.invoice_details_payment_text_pending_credit_card)
                            }
                            // Only the MPAY case adds an action, which opens the payment for this
                            // invoice.
                            PaymentType.MPAY -> {
                                paymentNotification?.setIcon(getFragmentDrawable(R.drawable.meina1_ic_warning))
                                paymentNotification?.setTitle(getString(R.string.common_invoice_card_pending_failed_title))
                                paymentNotification?.setText(getString(R.string.common_invoice_card_pending_failed_text))
                                paymentNotification?.setPrimaryAction(getString(R.string.invoice_details_button), OpenPaymentAction(this@MyInvoicesDetailsFragment, invoice))
                                paymentNotification?.show()
                                payable = true
                                getString(R.string.invoice_details_payment_text_pending_open)
                            }
                            else -> {
                                paymentNotification?.setIcon(getFragmentDrawable(R.drawable.meina1_ic_information))
                                paymentNotification?.setTitle(getString(R.string.common_invoice_blocked_title))
                                paymentNotification?.setText(getString(R.string.common_invoice_blocked_text))
                                paymentNotification?.show()
                                payable = true
                                getString(R.string.invoice_details_payment_text_collection)
                            }
                        }
                    }
                    // Failed payments stay payable; credit card gets its own text, every other
                    // type the collection text.
                    PaymentStatus.FAILED -> when (invoice.paymentType) {
                        PaymentType.CREDIT_CARD -> {
                            paymentNotification?.gone()
                            payable = true
                            getString(R.string.invoice_details_payment_text_failed_open)
                        }
                        else -> {
                            paymentNotification?.gone()
                            payable = true
                            getString(R.string.invoice_details_payment_text_collection)
                        }
                    }
                    else -> {
                        payable = false
                        paymentNotification?.gone()
                        statusLabel.gone()
                        statusText.gone()
                        statusDetails.gone()
                        if (billshockVisible) {
                            billshockNotification.show()
                        }
                        else {
                            billshockNotification?.gone()
                        }
                        null
                    }
                }

                if (paymentText != null) {
                    statusText.text = paymentText
                    statusLabel.show()
                    statusText.show()
                    // The details of this breakdown are shown only if some line is non-zero.
                    // Without invoice details, all three billshock lists must be empty for it to
                    // count as empty. With details, roaming, national, service fee, one-time,
                    // content and provider charges must each be null or 0.0; the tariff is not
                    // checked, so an invoice with only a tariff charge counts as empty.
                    val isInvoiceBreakdownEmpty = when (invoiceDetails) {
                        null ->
                            invoice.billshockRoamingItems.isEmpty() &&
                            invoice.billshockIndexedItems.isEmpty() &&
                            invoice.billshockServiceItems.isEmpty()
                        else ->
                            (invoiceDetails.roaming == null || invoiceDetails.roaming == 0.0) &&
                            (invoiceDetails.national == null || invoiceDetails.national == 0.0) &&
                            (invoiceDetails.serviceFee == null || invoiceDetails.serviceFee == 0.0) &&
                            (invoiceDetails.oneTime == null || invoiceDetails.oneTime == 0.0) &&
                            (invoiceDetails.contentCharges == null || invoiceDetails.contentCharges == 0.0) &&
                            (invoiceDetails.providerCharges == null || invoiceDetails.providerCharges == 0.0)
                    }
                    if (!isInvoiceBreakdownEmpty) {
                        statusDetails.show()
                    }
                    else {
                        statusDetails.gone()
                    }
                    // A visible payment notification always wins over the billshock notice;
                    // otherwise the billshock notice returns as billshockVisible says.
                    if (paymentNotification.isVisible) {
                        billshockNotification?.gone()
                    }
                    else {
                        if (billshockVisible) {
                            billshockNotification.show()
                        }
                        else {
                            billshockNotification?.gone()
                        }
                    }
                }
            }

            // Both the availability flag and a link are needed for hasPdf; otherwise the
            // missing-PDF notice is shown with the invoice's own reason or a default text.
            if (invoice.isPdfAvailable && invoice.pdfLink != null) {
                hasPdf = true
                pdfInRange = false
                val now = DateTime()
                // Start of the first day of the invoice month. Example: when today is the 15th, an
                // invoice month that began five months ago is after now minus six months and is in
                // range, while one that began six months ago started before that point and is not.
                val end = DateTime().withDate(invoice.year, invoice.month, 1).withTimeAtStartOfDay()
                // An empty itemised-bill subscriber list never puts the download in range,
                // whatever the invoice date.
                if (cachedPdfFiles.isNotEmpty() && end.isAfter(now.minusMonths(6))) {
                    pdfInRange = true
                    binding?.pdfNotification?.gone()
                } else if (cachedPdfFiles.isNotEmpty()) {
                    pdfInRange = false
                    binding?.pdfNotification?.show()
                } else {
                    pdfInRange = false
                    binding?.pdfNotification?.gone()
                }
            } else {
                hasPdf = false
                pdfInRange = false
                binding?.pdfNotification?.show()
                binding?.pdfNotification?.setIcon(getFragmentDrawable(R.drawable.meina1_ic_document_warning))
                binding?.pdfNotification?.setText( invoice.pdfMissingReason ?: getString(R.string.common_invoice_missing_pdf_text))
                binding?.pdfNotification?.applyStyle(NotificationType.SERVICE)
            }

            // A null payment URL overrides any payable value set by the status branches.
            val paymentUrl = invoiceProvider.getPaymentUrl(invoice, subscriberContext.getCurrentSubscriber(), null)
            if (paymentUrl == null) payable = false
            val payClickListener = PayBillClickListener(this, paymentUrl)
            val pdfClickListener = PdfButtonClickListener(this, invoice)
            val detailPdfClickListener = EvnButtonClickListener(this, invoice)
            // Payable puts Pay first and shifts the PDF and itemised-bill buttons to second and
            // third; otherwise those two move up and the third button is hidden. In both layouts
            // the PDF button needs hasPdf and the itemised-bill button needs pdfInRange.
            when (payable) {
                true -> {
                    binding?.primaryButton?.text = getString(R.string.invoice_details_button_pay)
                    binding?.primaryButton?.bind(payClickListener)
                    binding?.primaryButton?.show()
                    binding?.secondButton?.text = getString(R.string.invoice_details_button_more_info)
                    binding?.secondButton?.bind(pdfClickListener)
                    binding?.secondButton?.visibility = if (hasPdf) View.VISIBLE else View.GONE
                    binding?.thirdButton?.text = getString(R.string.invoice_details_button_download_pdf)
                    binding?.thirdButton?.bind(detailPdfClickListener)
                    binding?.thirdButton?.visibility = if (pdfInRange) View.VISIBLE else View.GONE
                }
                false -> {
                    binding?.primaryButton?.text = getString(R.string.invoice_details_button_more_info)
                    binding?.primaryButton?.bind(pdfClickListener)
                    binding?.primaryButton?.visibility = if (hasPdf) View.VISIBLE else View.GONE
                    binding?.secondButton?.text = getString(R.string.invoice_details_button_download_pdf)
                    binding?.secondButton?.bind(detailPdfClickListener)
                    binding?.secondButton?.visibility = if (pdfInRange) View.VISIBLE else View.GONE
                    binding?.thirdButton?.gone()
                }
            }

            // Hidden first and shown again only when a matching credit note is added, so a
            // selection without notes leaves it hidden.
            binding?.creditNoteContainer?.gone()

            binding?.apply {
                creditNoteContainer.removeAllViews()
                if (creditNotes != null) {
                    for (note in creditNotes) {
                        // Each credit note with the invoice's bsn gets its own summary row with an
                        // open button and its amount.
                        if (note.billType == BillType.CREDIT_NOTE && invoice.bsn == note.bsn) {
                            creditNoteContainer.show()
                            val summary = InvoiceSummaryBinding.inflate(layoutInflater, creditNoteContainer, false)
                            summary.button.show()
                            summary.button.text = getString(R.string.credit_note_button_title)
                            summary.button.setOnClickListener(CreditNoteClickListener(this@MyInvoicesDetailsFragment, note))
                            summary.titleView.text = getString(R.string.credit_note_title)
                            summary.detailView.text = getString(R.string.credit_note_text)
                            summary.amountView.text = amountFormatterLazy.value.format(note.amount, FormatStyle.EURO_SIMPLE_SMALL, "")
                            creditNoteContainer.addView(summary.root)
                        }
                    }
                }
            }

            // Same pattern as the credit notes, but debit note rows have no detail text.
            binding?.debitNoteContainer?.gone()
            binding?.debitNoteContainer?.removeAllViews()
            if (creditNotes != null) {
                for (note in creditNotes) {
                    if (note.billType == BillType.DEBIT_NOTE && invoice.bsn == note.bsn) {
                        binding?.debitNoteContainer?.show()
                        val summary = InvoiceSummaryBinding.inflate(layoutInflater, binding?.debitNoteContainer, false)
                        summary.button.show()
                        summary.button.text = getString(R.string.debit_note_button_title)
                        summary.button.setOnClickListener(DebitNoteClickListener(this, note))
                        summary.titleView.text = getString(R.string.debit_note_title)
                        summary.detailView.gone()
                        summary.amountView.text = amountFormatterLazy.value.format(note.amount, FormatStyle.EURO_SIMPLE_SMALL, "")
                        binding?.debitNoteContainer?.addView(summary.root)
                    }
                }
            }

            binding?.downloadButton?.show()
            // The download button is shown for every invoice that reaches this point.
            binding?.downloadButton?.bind(DownloadButtonClickListener(this))
            // Stores the invoice end date for the account under the preference key given here; a
            // null end date passes null on.
            invoiceProvider.saveLastViewedDate(invoicesModel?.accountNumber, invoice.invoiceEndDate?.toLocalDateTime(), "pref_last_viewed_invoice_details_end_date_list")
        }
    }

    /**
     * Skips null or zero charges. The label is followed by a spacer text and the more-information
     * text, and both spans cover only that last text. Example: label of 7 characters, spacer of 1,
     * then both spans run from 8 to 8 plus the length of the more-information text.
     * INCLUSIVE_EXCLUSIVE lets text inserted at the start of the colour span take the colour.
     */
    private fun addChargeRow(label: String, charge: Double?) {
        if (charge == null || charge == 0.0) return
        val positionView = InvoiceTextBinding.inflate(layoutInflater, binding?.invoiceContainer)
        val btn = getString(R.string.housecharge_more_information_label)
        val spannableStringBuilder = SpannableStringBuilder()
            .append(label)
            .append(getString(R.string.housecharge_more_information_space_label))
        val color = ForegroundColorSpan(getFragmentThemeColor(R.color.meina1_color_primary_1_medium))
        var start = spannableStringBuilder.length
        spannableStringBuilder.append(btn)
        spannableStringBuilder.setSpan(color, start, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        val size = AbsoluteSizeSpan(getFragmentDimensionPixelSize(R.dimen.meina1_text_size_15))
        start = spannableStringBuilder.length - btn.length
        spannableStringBuilder.setSpan(size, start, spannableStringBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        positionView.invoiceText.text = spannableStringBuilder
        positionView.label.text = amountFormatterLazy.value.format(charge, FormatStyle.EURO_SIMPLE_SMALLER, "")
        binding?.invoiceContainer?.addView(positionView.root)
    }

    /**
     * Each item with an amount of exactly 0.0 is skipped; an item with a null amount is still
     * added with an empty amount text.
     */
    private fun addBillshockItems(title: String, billshockItems: List<BillshockItem>) {
        billshockItems.forEach { billshockItem ->
            if (billshockItem.amount == 0.0) return@forEach
            val positionView = InvoiceTextBinding.inflate(layoutInflater, binding?.invoiceContainer)
            // An item without its own description uses the group title, such as the roaming or
            // indexed heading.
            val invoiceTitle = billshockItem.description ?: title
            positionView.invoiceText.text = invoiceTitle
            val amount: CharSequence = billshockItem.amount?.let {
                amountFormatterLazy.value.format(it, FormatStyle.EURO_SIMPLE_SMALLER, "")
            } ?: ""
            positionView.label.text = amount
            binding?.invoiceContainer?.addView(positionView.root)
        }
    }

    /**
     * Shows the base error screen with this page's analytics name and the retry actions for this
     * fragment.
     */
    fun showLoadError() {
        showErrorScreen(analyticsPage, null, MyInvoicesDetailsErrorActions(this))
    }

    /**
     * Links with the help-article scheme prefix open the help article activity with the link as
     * intent data; any other link opens in a web view fragment through the content manager.
     */
    fun openLink(url: String) {
        if (url.startsWith("portal.example://faqArticleContent/")) {
            val context = requireContext()
            val intent = Intent(context, HelpArticleActivity::class.java)
            intent.data = Uri.parse(url)
            appController.startActivityWithTransition(context, intent, Transition.NONE)
        }
        else {
            val fragment = A1WebviewFragment()
            fragment.arguments = bundleOf("WEBVIEW_URL_ARG" to url)
            contentManager.showFragment(fragment)
        }
    }

    /**
     * Picks the first invoice whose number equals selectedInvoiceNr and whose bill type is missing
     * or NORMAL, so notes with the same number are never selected. Related notes are the credit
     * and debit notes with the same bsn. No match gives a state with both parts null, which
     * updateDetails treats as a load error.
     */
    fun findSelectedInvoice(): InvoiceSelectionState {
        val invoice = invoicesModel?.invoices?.firstOrNull { it.invoiceNr == selectedInvoiceNr && (it.billType == null || it.billType == BillType.NORMAL) }
        if (invoice == null) return InvoiceSelectionState(null, null)
        val relatedNotes = invoicesModel?.invoices?.filter { it.bsn == invoice.bsn && (it.billType == BillType.CREDIT_NOTE || it.billType == BillType.DEBIT_NOTE) }
        return InvoiceSelectionState(invoice, relatedNotes ?: emptyList())
    }

    /**
     * Sends a file_download event with the given label as title and fixed values for the other
     * parameters.
     */
    fun trackDownload(labelText: String) {
        analytics.trackEvent(
            "file_download",
            AnalyticsStringParameter("title", labelText),
            AnalyticsStringParameter("service_application", "download invoice"),
            AnalyticsStringParameter("dse", "true"),
        )
    }

    /**
     * Serializable so an implementation can be stored in a Bundle; forceReload is the single
     * action it asks for.
     */
    interface Callback : Serializable {

        fun forceReload()

    }

    internal companion object {

        private const val PAGE_TOPIC = "invoices"

        /**
         * Downloads the file behind the URL with the shared downloader and reports progress to a
         * loading listener for this fragment.
         */
        suspend fun openInvoicePdf(fragment: MyInvoicesDetailsFragment, url: String, fileName: String) {
            val downloader = fragment.pdfDownloaderLazy.value
            downloader.downloadPdf(fragment, url, fileName, MyInvoicesDetailsLoadingListener(fragment))
        }

        /**
         * Builds the itemised-bill request from the invoice's bsn, month, year and number before
         * checking the local copy, so the request is created even when a cached file is opened.
         * The downloader's fragment, path and listener must be set before either branch, because
         * the shared instance may still hold values from an earlier invoice. A readable file at
         * the computed path is opened directly; otherwise the request is downloaded.
         */
        suspend fun downloadInvoicePdf(fragment: MyInvoicesDetailsFragment, invoice: MyInvoiceModel) {
            val downloader = fragment.pdfDownloaderLazy.value
            val call = fragment.invoiceServiceLazy.value.getInvoiceDetailPdf(
                bsn = invoice.bsn,
                month = invoice.month,
                year = invoice.year,
                invoiceNr = invoice.invoiceNr
            )
            val filePath = fragment.invoiceProvider.getPdfFilePath(invoice, fragment.getString(R.string.invoice_pdf_file_name))
            val downloadListener = MyInvoicesDetailsLoadingListener(fragment)
            downloader.fragment = fragment
            downloader.path = filePath
            downloader.pdfDownloadListener = downloadListener
            val localFile = File(filePath)
            when {
                localFile.isFile && localFile.exists() && localFile.canRead() -> downloader.openPdf(localFile)
                else -> downloader.downloadPdf(call)
            }
        }

    }

}
