/*
 * Holds an invoice summary payload: averages, invoice system, notification, media, stack and
 * tariff change details, billshock items and invoices.
 */
package at.galvevio.android.meina1.mwc.service.uniinv

import at.galvevio.android.meina1.mwc.core.ServiceData
import com.fasterxml.jackson.annotation.JsonFormat
import java.util.Date

/**
 * Day-only pattern; Jackson reads and writes both change dates as strings in this form.
 */
private const val DATE_PATTERN = "yyyy-MM-dd"

/**
 * If omitted, invoices default to an empty mutable list and billshock items to null.
 */
data class InvoiceSummaryData(
        var averageAmount: Double,
        var averageAmountFormatted: String,
        var invoicesPeriodFormatted: String?,
        var invoiceSystem: InvoiceSystemData,
        var notification: BillNotification?,
        var currentInvoiceMedia: InvoiceMedia?,
        var stackChange: Boolean?,
        var stackChangeVk: String?,
        @JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING) var stackChangeDate: Date?,
        @JsonFormat(pattern = DATE_PATTERN, shape = JsonFormat.Shape.STRING) var tariffChangeDate: Date?,
        var currentBillshockItems: List<BillshockItem>? = null,
        var invoices: List<InvoiceData> = mutableListOf()
) : ServiceData()
