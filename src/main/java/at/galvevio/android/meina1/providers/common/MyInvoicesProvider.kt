/*
 * Loads invoice data from the middleware services and turns it into UI models. It also changes the
 * invoice type, builds payment URLs and local PDF paths, and decides whether to show the invoices
 * badge. The invoice path is getMyInvoices or getInvoiceSummaryPermittedBills fetching summary
 * data, then buildMyInvoices filtering and mapping it and adding respite information. The badge
 * path starts with updateInvoicesBadge, which assigns the lateinit billing-cycle map and offset.
 * getAdjustedBillingCycleStart, getTriggerDateForCycle, setLastViewedTriggerDate and
 * resetTriggerDateForCycle read that state, so updateInvoicesBadge must run before them.
 * Last-viewed dates live in private SharedPreferences as JSON objects that map an account key to a
 * date string.
 */
package at.galvevio.android.meina1.providers.common

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import at.galvevio.android.meina1.mwc.core.MiddlewareContext
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.CurrentCostInfoService
import at.galvevio.android.meina1.mwc.service.InvoiceService
import at.galvevio.android.meina1.mwc.service.UniversalInvoiceService
import at.galvevio.android.meina1.mwc.service.cci.CciBillingCycleData
import at.galvevio.android.meina1.mwc.service.common.InvoiceTypeCode
import at.galvevio.android.meina1.mwc.service.inv.AvailableInvoiceTypesData
import at.galvevio.android.meina1.mwc.service.inv.SetInvoiceTypeRequestData
import at.galvevio.android.meina1.mwc.service.uniinv.BillType
import at.galvevio.android.meina1.mwc.service.uniinv.BillshockItem
import at.galvevio.android.meina1.mwc.service.uniinv.BillshockType
import at.galvevio.android.meina1.mwc.service.uniinv.InvoiceDetailsData
import at.galvevio.android.meina1.mwc.service.uniinv.InvoiceMedia
import at.galvevio.android.meina1.mwc.service.uniinv.InvoiceSummaryData
import at.galvevio.android.meina1.mwc.service.uniinv.InvoiceSummaryPermittedBillsRequestData
import at.galvevio.android.meina1.mwc.service.uniinv.PaymentStatus
import at.galvevio.android.meina1.mwc.service.uniinv.PaymentType
import at.galvevio.android.meina1.providers.common.model.my.invoice.ChargeModel
import at.galvevio.android.meina1.providers.common.model.my.invoice.InvoiceTypeModel
import at.galvevio.android.meina1.providers.common.model.my.invoice.InvoiceTypesModel
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoiceDetailsModel
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoiceModel
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoicesModel
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoicesOverviewModel
import at.galvevio.android.meina1.providers.common.model.my.invoice.SetInvoiceTypeValidationException
import at.galvevio.android.meina1.providers.common.model.my.invoice.StatisticModel
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.MonthNames
import at.galvevio.android.meina1.util.RemoteConfig
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import billableuser.BillableUserSubscriber
import fixed.FixedSubscriber
import app.format.DurationFormatter
import app.format.PriceFormatter
import logging.ErrorLogger
import app.util.TelephonyUtils
import subscriber.Subscriber
import app.subscription.SubscriberContext

import java.io.File
import java.math.BigDecimal

import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import org.joda.time.Period
import org.joda.time.PeriodType
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Open, so subclasses can override the open suspend methods; the protected services, formatters
 * and buildMyInvoices are what they can reuse.
 */
open class MyInvoicesProvider : KoinComponent {


    companion object {
         /**
          * Used as epoch millisecond 0 when no last-viewed date is stored, so any real date
          * compares as after it.
          */
         const val DEFAULT_INT = 0
    }

    private val context: Context by inject()
    private val invoiceService: InvoiceService by inject()
    protected val universalInvoiceService: UniversalInvoiceService by inject()
    private val currentCostInfoService: CurrentCostInfoService by inject()
    private val amiProvider: AMIProvider by inject()
    protected val amountFormatter: PriceFormatter by inject()
    protected val durationFormatter: DurationFormatter by inject()
    private val remoteConfig: RemoteConfig by inject()
    private val subscriptionManager: SubscriberContext by inject()
    private val middlewareContext: MiddlewareContext by inject()

    /**
     * Holds two JSON-string entries, one for last-viewed details end dates and one for trigger
     * dates, each keyed by account name or VK.
     */
    private val preferences: SharedPreferences = context.getSharedPreferences(
            "InvoicesPreferences", Context.MODE_PRIVATE
    )

    /**
     * Assigned only in updateInvoicesBadge; reading it earlier throws
     * UninitializedPropertyAccessException. Keys match those produced by fetchBillingCycles.
     */
    private lateinit var billingCycleList: Map<String, CciBillingCycleData>
    /**
     * Parsed from remote config in updateInvoicesBadge and added to cycle dates to shift when a
     * cycle counts as started.
     */
    private lateinit var billingCycleOffset: Period

    open suspend fun changeInvoiceType(
            invoiceTypeCode: InvoiceTypeCode?,
            email: String?
    ) {
        val data = SetInvoiceTypeRequestData(invoiceTypeCode, email)
        val responseData = invoiceService.changeInvoiceType(data)

        // Only email validation errors are turned into an exception; a response carrying other
        // errors returns normally.
        if (!responseData.validationErrors?.email.isNullOrEmpty()) {
            val exception = SetInvoiceTypeValidationException()
            exception.addValidationErrors(
                    "Field.EMAIL",
                    responseData.validationErrors?.email
            )
            throw exception
        }

        if (invoiceTypeCode == InvoiceTypeCode.OB) {
        }
    }

    @Throws(MiddlewareException::class)
    open suspend fun getInvoiceTypes(): InvoiceTypesModel {
        val data: AvailableInvoiceTypesData = invoiceService.getAvailableInvoiceTypes()
        val invoiceTypesModel = InvoiceTypesModel()

        for (invoiceTypeData in data.changeToInvoiceTypes) {
            val invoiceType = InvoiceTypeModel()
            invoiceType.parentModel = invoiceTypesModel
            invoiceType.name = invoiceTypeData.name
            invoiceType.description = invoiceTypeData.description
            // A missing active flag is treated as inactive.
            invoiceType.isActive = invoiceTypeData.active ?: false
            invoiceType.code = invoiceTypeData.invoiceTypeCode
            val chargeData = invoiceTypeData.recurringCharge
            val charge = ChargeModel()
            charge.amount = chargeData.regularAmount
            charge.amountFormatted = amountFormatter.format(chargeData.regularAmount)
            charge.durationUnit = chargeData.durationUnit
            // The duration text comes from the unit alone, not from the amount.
            charge.durationFormatted = durationFormatter.format(charge.durationUnit)
            invoiceType.recurringCharge = charge
            invoiceTypesModel.addType(invoiceType)
        }
        return invoiceTypesModel
    }

    @Throws(MiddlewareException::class)
    open suspend fun getCurrentMyInvoices(invoicesCount: Int): MyInvoicesModel {
        // Same as getMyInvoices, with the subscriber currently selected in SubscriberContext.
        return getMyInvoices(invoicesCount, subscriptionManager.getCurrentSubscriber())
    }

    @Throws(MiddlewareException::class)
    open suspend fun getMyInvoices(invoicesCount: Int, subscriber: Subscriber): MyInvoicesModel {
        val invoiceSummaryData = universalInvoiceService.getMobileInvoiceSummary(
                invoicesCount, subscriber
        )

        return buildMyInvoices(invoiceSummaryData, subscriber)
    }

    /**
     * Stores one account's billing cycle under the given key. A middleware failure is logged and
     * leaves the key absent, so the other accounts are still processed.
     */
    private suspend fun addBillingCyclePerSubscriber(
            billingCycleList: MutableMap<String, CciBillingCycleData>,
            it: Subscriber,
            key: String
    ) {
        try {
            billingCycleList[key] = currentCostInfoService.getCostBillingCycle(it)
        } catch (e: MiddlewareException) {
            ErrorLogger.d(e)
        }
    }

    /**
     * One entry per billing account (BAN/BEN) and per contract account (VK), each with the
     * subscriptions billed on it; the invoices are loaded later, per entry.
     */
    fun getOverviewModelList(): List<MyInvoicesOverviewModel> {
        val list = ArrayList<MyInvoicesOverviewModel>()
        for (accountName in subscriptionManager.accountNames) {
            // Entries for billing accounts come before entries for VKs in the returned order.
            list.add(MyInvoicesOverviewModel(accountName, subscriptionManager.findByBan(accountName), null))
        }
        for (vk in subscriptionManager.secondaryKeys) {
            list.add(MyInvoicesOverviewModel(vk, subscriptionManager.findByVk(vk), null))
        }
        return list
    }

    /**
     * For each billing account, then each VK, asks for the billing cycle of the first active
     * subscriber that is not large business. Keys with no such subscriber, or whose request fails,
     * are missing from the map. A VK equal to an account name would overwrite that entry.
     */
    suspend fun fetchBillingCycles(): Map<String, CciBillingCycleData> {
        val billingCycleList = mutableMapOf<String, CciBillingCycleData>()
        for (accountName in subscriptionManager.accountNames) {
            subscriptionManager.findByBan(accountName).firstOrNull {
                it.isActive && !SubscriberContext.isLargeBusiness(it)
            }?.also {
                addBillingCyclePerSubscriber(billingCycleList, it, accountName)
            }
        }
        for (vk in subscriptionManager.secondaryKeys) {
            subscriptionManager.findByVk(vk).firstOrNull {
                it.isActive && !SubscriberContext.isLargeBusiness(it)
            }?.also {
                addBillingCyclePerSubscriber(billingCycleList, it, vk)
            }
        }
        return billingCycleList
    }

    /**
     * Shifts the cycle start by the remote-config offset, e.g. a start on day 5 with offset P2D
     * gives day 7. This needs billingCycleOffset to be assigned first.
     */
    fun getAdjustedBillingCycleStart(data: CciBillingCycleData): LocalDateTime {
        return data.billingCycleStartDate.plus(billingCycleOffset)
    }

    suspend fun getEvnSubscriberList(subscriber: Subscriber): List<Subscriber> {
        val ban = subscriber.ban
        val ben = subscriber.ben
        // With both BAN and BEN the lookup key is "ban/ben"; otherwise the VK is used, and with
        // neither the list is empty.
        val evnSubscriberList: List<Subscriber> = if (ban != null && ben != null) {
            subscriptionManager.findByBan("$ban/$ben")
        } else {
            subscriber.vk?.let { vk ->
                subscriptionManager.findByVk(vk)
            } ?: emptyList()
        }
        // Because && binds tighter than ||, this drops fixed subscribers that are not primary and
        // all billable-user subscribers. Only subscribers with the PDF detail sub-service enabled
        // are kept.
        return evnSubscriberList.filterNot { it is FixedSubscriber && !it.isPrimary || it is BillableUserSubscriber }
                .filter {
                    middlewareContext.isSubServiceEnabled(UniversalInvoiceService::class.java, "UNIINV-DTL-PDF", it)
                }
    }

    /**
     * A null response yields a details model whose charge groups are all null.
     */
    suspend fun getInvoiceDetails(invoiceNr: Int): MyInvoiceDetailsModel {
        val data: InvoiceDetailsData? =
                universalInvoiceService.getInvoiceDetails(invoiceNr)
        return MyInvoiceDetailsModel(
                data?.charges?.tariff,
                data?.charges?.roaming,
                data?.charges?.national,
                data?.charges?.serviceFee,
                data?.charges?.oneTime,
                data?.charges?.contentCharges,
                data?.charges?.providerCharges
        )
    }

    @Throws(MiddlewareException::class)
    suspend fun getInvoiceSummaryPermittedBills(
            invoicesCount: Int,
            subscriber: Subscriber
    ): MyInvoicesModel {
        val data = InvoiceSummaryPermittedBillsRequestData(
                subscriber.ban.toString(), subscriber.ben, null, null
        )
        // Only billable-user subscribers pass an account identifier; all others send null.
        val accountId: String? = if (subscriber is BillableUserSubscriber) {
            (subscriber as BillableUserSubscriber).accountIdentifier
        } else {
            null
        }
        val invoiceSummaryData =
                universalInvoiceService.getInvoiceSummaryPermittedBills(
                        invoicesCount, data, accountId, subscriber
                )
        return buildMyInvoices(invoiceSummaryData, subscriber)
    }

    /**
     * Reads the JSON object stored under preferenceName, defaulting to an empty object, and parses
     * the date under key. A missing key throws JSONException and yields epoch 0. An unparsable
     * date string throws IllegalArgumentException, which callers catch.
     */
    fun getLastViewedDate(key: String, preferenceName: String): LocalDateTime {
        return try {
            LocalDateTime(
                    JSONObject(
                            preferences.getString(preferenceName, JSONObject().toString()) ?: ""
                    )
                            .get(key)
            )
        } catch (e: JSONException) {
            LocalDateTime(DEFAULT_INT.toLong())
        }
    }

    /**
     * Turns summary data into the list model. Only approved invoices are used. NORMAL bills, or
     * bills with no type, go into both the invoice list and the chart statistics. Credit and debit
     * notes go only into the list, and every other bill type is dropped.
     */
    protected suspend fun buildMyInvoices(
        data: InvoiceSummaryData?,
        subscriber: Subscriber
    ): MyInvoicesModel {
        val invoiceMedia = data?.currentInvoiceMedia
        val mediaPaper = InvoiceMedia.PAPER
        // The label falls back from BAN/BEN to VK to the subscriber name, taking the first that is
        // not null or empty.
        var lastBanBen = subscriber.banOrBen()
        if (lastBanBen.isNullOrEmpty()) {
            lastBanBen = subscriber.vk
            if (lastBanBen.isNullOrEmpty()) {
                lastBanBen = subscriber.name
            }
        }
        val model: String? = lastBanBen
        var paymentType = PaymentType.UNKNOWN
        try {
            // The cash-payer AMI flag is fetched off the main dispatcher. YES means cash and NO
            // means direct debit. Any other status, or a middleware error, leaves UNKNOWN, and the
            // one result applies to every invoice.
            val amiStatus = withContext(Dispatchers.IO) { amiProvider.fetchAmiStatus("Cash_Payer", true, subscriber) }
            when (amiStatus) {
                AMIProvider.Status.YES -> {
                    paymentType = PaymentType.CASH
                }

                AMIProvider.Status.NO -> {
                    paymentType = PaymentType.DIRECT_DEBIT
                }

                else -> {}
            }
        } catch (ignored: MiddlewareException) {
        }

        val myInvoicesList: MutableList<MyInvoiceModel> = mutableListOf()
        val statisticsList: MutableList<StatisticModel> = mutableListOf()
        val invoices = data?.invoices ?: emptyList()
        for (invoiceData in invoices) {
            if (!invoiceData.approved) {
                continue
            }
            val paymentStatus = invoiceData.paymentStatus
            // OPEN invoices are graded by due date, compared at the start of each day. Due
            // yesterday gives OVERDUE, due today gives DUE because today is not after it, and no
            // due date stays OPEN. Any status other than PAID or OPEN becomes UNKNOWN.
            var mappedPaymentStatus = when (paymentStatus) {
                PaymentStatus.PAID -> PaymentStatus.PAID
                PaymentStatus.OPEN -> {
                    val today = DateTime().withTimeAtStartOfDay()
                    val date = invoiceData.invoiceDueDate
                        ?.withTimeAtStartOfDay()

                    if (date == null) {
                        PaymentStatus.OPEN
                    } else if (today.isAfter(date)) {
                        PaymentStatus.OVERDUE
                    } else {
                        PaymentStatus.DUE
                    }
                }

                else -> PaymentStatus.UNKNOWN
            }
            // Without a usable PDF the status is forced to UNKNOWN, even for paid invoices. Such
            // invoices are then never highlighted and never trigger the respite eligibility check.
            if (!invoiceData.pdfAvailable || invoiceData.pdfLink == null) {
                mappedPaymentStatus = PaymentStatus.UNKNOWN
            }
            val myInvoice = MyInvoiceModel()
            myInvoice.invoiceNr = invoiceData.invoiceNr
            myInvoice.bsn = invoiceData.bsn
            myInvoice.isAmountHasTax = invoiceData.amountHasTax
            myInvoice.monthFormatted = MonthNames.getMonthName(invoiceData.month)
            myInvoice.month = invoiceData.month
            myInvoice.year = invoiceData.year
            myInvoice.amountFormatted = amountFormatter.format(invoiceData.amount)
            myInvoice.amount = invoiceData.amount
            myInvoice.invoicePeriodFormatted = invoiceData.invoicePeriodFormatted
            myInvoice.invoiceEndDate = invoiceData.invoiceEnd
            myInvoice.isPdfAvailable = invoiceData.pdfAvailable
            myInvoice.pdfLink = invoiceData.pdfLink
            myInvoice.pdfMissingReason = invoiceData.pdfMissingReason
            myInvoice.monthPeriodFormatted = invoiceData.monthPeriodFormatted
            myInvoice.invoiceDueDate = invoiceData.invoiceDueDate
            myInvoice.paymentStatus = mappedPaymentStatus
            myInvoice.paymentType = paymentType
            myInvoice.billType = invoiceData.billType
            // Billshock items are sorted by type into roaming, service and indexed lists; items of
            // any other type are not kept.
            if (invoiceData.billType == null || invoiceData.billType == BillType.NORMAL) {
                val billshockItems = invoiceData.billshockItems
                if (billshockItems != null && !billshockItems.isEmpty()) {
                    for (billshockItemData: BillshockItem in billshockItems) {
                        if (billshockItemData.type == BillshockType.ROAMING_FEE) {
                            myInvoice.billshockRoamingItems.add(billshockItemData)
                        }
                        if (billshockItemData.type == BillshockType.SERVICE_FEE) {
                            myInvoice.billshockServiceItems.add(billshockItemData)
                        }
                        if (billshockItemData.type == BillshockType.INDEXED_FEE) {
                            myInvoice.billshockIndexedItems.add(billshockItemData)
                        }
                    }
                }
                myInvoicesList.add(myInvoice)
                val statistic = StatisticModel()
                statistic.id = invoiceData.invoiceNr
                // Credits and zero amounts appear as 0 in the chart, e.g. -12.50 becomes 0.
                val amount: BigDecimal =
                    if (invoiceData.amount.compareTo(BigDecimal.ZERO) > 0) invoiceData.amount else BigDecimal.ZERO
                statistic.value = amount
                // Only the month matters for the "MMM" pattern, so the current date is given the
                // invoice month; a null label becomes an empty string.
                val monthLabel =
                    DateFormatUtils.formatDateTime(
                        "MMM",
                        DateTime.now().withMonthOfYear(invoiceData.month)
                    )
                statistic.label = monthLabel ?: ""
                statistic.highlighted = (mappedPaymentStatus == PaymentStatus.OVERDUE)
                statisticsList.add(statistic)
                continue
            }
            // Notes appear in the list without a chart bar.
            if (invoiceData.billType == BillType.CREDIT_NOTE || invoiceData.billType == BillType.DEBIT_NOTE) {
                myInvoicesList.add(myInvoice)
                continue
            }
        }
        // A non-null respite amount means the BAN already has a respite.
        val respiteAmount = getRespiteAmount(subscriber.ban.toString())
        var isRespiteEligible = false
        // Eligibility is only requested when there is no respite and at least one invoice is
        // OVERDUE; otherwise it stays false.
        if (respiteAmount == null && myInvoicesList.isNotEmpty()) {
            if (myInvoicesList.any { it.paymentStatus == PaymentStatus.OVERDUE }) {
                isRespiteEligible = getRespiteEligible(subscriber.ban.toString())
            }
        }
        return MyInvoicesModel(
            data?.invoiceSystem,
            paymentType, data?.notification, model, respiteAmount,
            isRespiteEligible, statisticsList, myInvoicesList
        )
    }

    /**
     * The branch is chosen by the current subscriber's identifiers, but the placeholders are
     * filled from selectedSubscriber. An explicit amount overrides the invoice amount. A blank
     * remote-config template returns null.
     */
    fun getPaymentUrl(model: MyInvoiceModel?, selectedSubscriber: Subscriber, amount: BigDecimal? = null): String? {
        val finalAmount = amount?: model?.amount
        return subscriptionManager.currentSubscriber.let {
            when {
                it.ban != null && it.ben.isNotNullOrEmpty() -> {
                    val paymentURL = remoteConfig.getString("invoice_ban_ben_payment_url")
                    if (paymentURL.isNotBlank()) {
                        paymentURL.replace("{ban}", selectedSubscriber.ban.toString())
                                .replace("{ben}", selectedSubscriber.ben.orEmpty())
                                .replace("{invoiceNr}", model?.invoiceNr ?: "")
                                .replace("{amountInCents}", finalAmount?.multiply(BigDecimal(100))?.toBigInteger()?.toString() ?: "")
                    } else {
                        null
                    }
                }

                // Reached only when the BAN/BEN branch did not match.
                it.vk.isNotNullOrEmpty() -> {
                    val paymentURL = remoteConfig.getString("invoice_vk_payment_url")
                    if (paymentURL.isNotBlank()) {
                        paymentURL.replace("{vk}", selectedSubscriber.vk.orEmpty())
                                .replace("{invoiceNr}", model?.invoiceNr ?: "")
                                .replace("{amountInCents}", finalAmount?.multiply(BigDecimal(100))?.toBigInteger()?.toString() ?: "")
                    } else {
                        null
                    }
                }
                else -> null
            }
        }
    }

    /**
     * Creates the pdf_files folder under the app files directory when needed. Builds
     * prefix_year_month_identifier_invoiceNr.pdf, with the month passed through
     * TelephonyUtils.leftPad.
     */
    fun getPdfFilePath(myInvoiceModel: MyInvoiceModel, prefix: String): String {
            val file = File(
                    context.filesDir.absolutePath +
                            File.separator + "pdf_files"
            )
            if (!file.exists()) {
                file.mkdir()
            }
            var sb = StringBuilder()
            sb.append(prefix)
                    .append("_")
                    .append(myInvoiceModel.year)
                    .append("_")
                    .append(TelephonyUtils.leftPad(myInvoiceModel.month.toString(), "0"))
            // The identifier comes from the current subscriber, not from the invoice.
            val subscriber = subscriptionManager.currentSubscriber
            sb = sb
                    .append("_")
                    .append(subscriber.identifier)
                    .append("_")
                    .append(myInvoiceModel.invoiceNr)
                    .append(".pdf")
            val stringBuilder = sb
            return File(file, stringBuilder.toString()).absolutePath
    }

    /**
     * Takes the cycle length in whole months and steps back from the adjusted start by that length
     * plus one month. For a cycle from day 1 to day 30 the length is 0 months, so with offset P2D
     * the trigger is day 3 of the previous month.
     */
    fun getTriggerDateForCycle(data: CciBillingCycleData): LocalDateTime {
        val billingCycleSpan = Period(
                data.billingCycleStartDate, data.billingCycleEndDate, PeriodType.months()
        )
        return getAdjustedBillingCycleStart(data).minus(billingCycleSpan).minusMonths(1)
    }

    /**
     * Returns null when the BAN is not in the respite list or when either middleware call fails.
     */
    suspend fun getRespiteAmount(ban: String): BigDecimal? {
        try {
            val respiteBans =
                universalInvoiceService.getRespiteStatus()
            if (!respiteBans.bans.orEmpty().contains(ban)) {
                return null
            }
            return universalInvoiceService.getRespiteDetails(ban).respiteAmount
        } catch (e: MiddlewareException) {
            ErrorLogger.d(e)
        }
        return null
    }

    /**
     * True only when a returned account has the same BAN and is marked eligible. Null or empty
     * input and middleware errors give false.
     */
    suspend fun getRespiteEligible(ban: String?): Boolean {
        if (!ban.isNotNullOrEmpty()) {
            return false
        }
        try {
           val respiteEligible = universalInvoiceService.getRespiteEligible(ban!!)
            return respiteEligible?.accounts.orEmpty().any { it.ban == ban && it.eligible }

        } catch (e: MiddlewareException) {
        }
        return false
    }

    fun sendInvoicesBadgeBroadcast(show: Boolean) {
        val intent: Intent =
                if (show) {
                    Intent("at.galvevio.android.meina1.intent.action.SHOW_INVOICE_BADGE")
                } else {
                    Intent("at.galvevio.android.meina1.intent.action.HIDE_INVOICE_BADGE")
                }
        // Limits delivery to this app's own package.
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }

    /**
     * True when the stored details end date for key is earlier than newDate. A key never stored
     * compares as epoch 0, so any real date counts as new. Null input or an unreadable stored
     * value gives false.
     */
    fun hasNewInvoiceDetails(key: String?, newDate: DateTime?): Boolean {
        if (key == null || newDate == null) return false
        try {
            val lastViewedDate = getLastViewedDate(
                    key, "pref_last_viewed_invoice_details_end_date_list"
            )
            return lastViewedDate.isBefore(newDate.toLocalDateTime())
        } catch (e: IllegalArgumentException) {
            ErrorLogger.d(e)
        } catch (e: JSONException) {
            ErrorLogger.d(e)
        }
        return false
    }

    suspend fun updateInvoicesBadge() {
        // Assigns the lateinit state before anything reads it. The offset string is parsed as an
        // ISO-8601 period such as P2D.
        billingCycleList = fetchBillingCycles()
        val offsetValue =
                remoteConfig.getString("billcycle_indicator_offset")
        billingCycleOffset = Period(offsetValue)
        try {
            if (billingCycleList.isNotEmpty()) {
                // The badge is shown if any account passes three tests. Its details must have been
                // viewed before the day before the cycle start. Its trigger date must precede the
                // adjusted cycle start. And either that start has passed, or the trigger date also
                // precedes the cycle's trigger date. This method only ever shows the badge; hiding
                // happens in the setters below.
                val visible = billingCycleList.entries.any { entry ->
                    val key = entry.key
                    val billingCycle = entry.value
                    val lastViewedInvoicesEndDate = getLastViewedDate(
                            key, "pref_last_viewed_invoice_details_end_date_list"
                    )
                    val lastViewedInvoiceTriggerDate =
                            getLastViewedDate(key, "pref_last_viewed_invoice_trigger_date_list")
                    // The stored end date must be earlier than one day before the cycle start,
                    // e.g. for a start on day 10 it must be before day 9.
                    val updatedCycleBefore = lastViewedInvoicesEndDate.isBefore(billingCycle.billingCycleStartDate.minusDays(1))
                    val cycleHasEnded = getAdjustedBillingCycleStart(billingCycle).isBefore(LocalDateTime.now())
                    return@any updatedCycleBefore && lastViewedInvoiceTriggerDate.isBefore(getAdjustedBillingCycleStart(billingCycle)) &&
                            (cycleHasEnded || lastViewedInvoiceTriggerDate.isBefore(getTriggerDateForCycle(billingCycle)))
                }
                if (visible) {
                    sendInvoicesBadgeBroadcast(true)
                }
            }
        } catch (e: IllegalArgumentException) {
            ErrorLogger.d(e)
        } catch (e: JSONException) {
            ErrorLogger.d(e)
        }
    }

    /**
     * Hides the badge and moves the trigger date past the viewed period. It uses the details date
     * plus one day plus the offset, or, without a date, the cycle end plus one day plus the
     * offset. The fallback needs updateInvoicesBadge to have run first.
     */
    fun setLastViewedTriggerDate(key: String?, lastViewedDetailsDate: DateTime?) {
        sendInvoicesBadgeBroadcast(false)
        val newTriggerDate: LocalDateTime? =
                if (lastViewedDetailsDate != null) {
                    lastViewedDetailsDate.plusDays(1).plus(this.billingCycleOffset).toLocalDateTime()
                } else {
                    val billingCycleData = this.billingCycleList[key]
                    billingCycleData?.billingCycleEndDate?.plusDays(1)?.plus(this.billingCycleOffset)
                }
        saveLastViewedDate(key, newTriggerDate, "pref_last_viewed_invoice_trigger_date_list")
    }

    /**
     * Hides the badge and stores the cycle's trigger date. saveLastViewedDate keeps only later
     * dates, so an already later stored value is not moved back.
     */
    fun resetTriggerDateForCycle(key: String?) {
        sendInvoicesBadgeBroadcast(false)
        val triggerDate = this.billingCycleList[key]?.let {
            getTriggerDateForCycle(it)
        }
        saveLastViewedDate(key, triggerDate, "pref_last_viewed_invoice_trigger_date_list")
    }

    /**
     * Stores date under key only if no date is stored yet or the stored one is earlier, so values
     * only move forward. Null key or date does nothing.
     */
    fun saveLastViewedDate(
            key: String?,
            date: LocalDateTime?,
            preferenceName: String
    ) {
        if (key == null || date == null) return
        try {
            val jsonObject =
                    JSONObject(preferences.getString(preferenceName, JSONObject().toString()) ?: "")
            try {
                // A missing key throws JSONException here and falls into the inner catch, which
                // writes the date.
                val lastDate = LocalDateTime(jsonObject.get(key))
                if (lastDate.isBefore(date)) {
                    jsonObject.put(key, date.toString())
                    // apply() writes the preferences asynchronously.
                    preferences.edit()
                            .putString(preferenceName, jsonObject.toString())
                            .apply()
                }
            } catch (e2: JSONException) {
                jsonObject.put(key, date.toString())
                preferences.edit()
                        .putString(preferenceName, jsonObject.toString())
                        .apply()
            }
        } catch (e: IllegalArgumentException) {
            ErrorLogger.d(e)
        } catch (e: JSONException) {
            ErrorLogger.d(e)
        }
    }
}
