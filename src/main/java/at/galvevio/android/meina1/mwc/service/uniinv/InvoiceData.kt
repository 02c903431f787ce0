/*
 * InvoiceData holds one invoice's amounts, dates, approval, payment and PDF/details link fields as
 * a ServiceData subtype. Its four DateTime fields are read and written as yyyy-MM-dd strings
 * through Jackson. Two properties derive display labels: a date range from the start and end
 * dates, and a month range from year, month and frequencyMonths.
 */
package at.galvevio.android.meina1.mwc.service.uniinv

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.util.DateFormatUtils
import at.galvevio.android.meina1.util.MonthNames
import com.fasterxml.jackson.annotation.JsonFormat
import org.joda.time.DateTime
import java.math.BigDecimal
import java.net.URL

/**
 * frequencyMonths defaults to 1 and billshockItems to null when the constructor omits them.
 */
data class InvoiceData(
    var orderId: Int,
    var legacy: Boolean,
    var billType: BillType?,
    var stackChange: Boolean?,
    val invoiceNr: String,
    val invoiceMedia: InvoiceMedia,
    var bsn: Int?,
    val amount: BigDecimal,
    val amountFormatted: String,
    val amountHasTax: Boolean,
    val year: Int,
    val month: Int,
    @JsonFormat(
        pattern = "yyyy-MM-dd",
        shape = JsonFormat.Shape.STRING,
    )
    val invoiceStart: DateTime?,
    val invoiceStartFormatted: String?,
    @JsonFormat(
        pattern = "yyyy-MM-dd",
        shape = JsonFormat.Shape.STRING,
    )
    val invoiceEnd: DateTime?,
    val invoiceEndFormatted: String?,
    @JsonFormat(
        pattern = "yyyy-MM-dd",
        shape = JsonFormat.Shape.STRING,
    )
    var invoiceDate: DateTime?,
    var invoiceDateFormatted: String?,
    @JsonFormat(
        pattern = "yyyy-MM-dd",
        shape = JsonFormat.Shape.STRING,
    )
    val invoiceDueDate: DateTime?,
    val invoiceDueDateFormatted: String?,
    var frequencyMonths: Int = 1,
    val approved: Boolean,
    var approvementMissingReason: String?,
    var paymentStatus: PaymentStatus?,
    var eenAvailable: Boolean?,
    var detailsLink: URL?,
    var detailsLinkPath: String?,
    val pdfAvailable: Boolean,
    var pdfMissingReason: String?,
    var pdfLink: URL?,
    var pdfLinkPath: String?,
    var pdfFilename: String?,
    var billshockItems: List<BillshockItem>? = null,

    ) : ServiceData() {

    /**
     * Recomputed on every read, since it has a getter and no stored value.
     */
    val invoicePeriodFormatted: String
        get() = DateFormatUtils.formatDateRange(invoiceStart, invoiceEnd)

    val monthPeriodFormatted: String
        get() {
            // Midnight on the first of the billing month; Joda throws if month is outside 1 to 12.
            val lastMonth = DateTime(year, month, 1, 0, 0, 0)
            // The period starts (frequencyMonths - 1) months before the billing month
            val firstMonth = lastMonth.run {
                // For month 3 with frequencyMonths 3, this gives January. Any value of 1 or less
                // keeps a single month.
                if (frequencyMonths > 1) minusMonths(frequencyMonths - 1) else this
            }
            val firstMonthName = MonthNames.getMonthName(firstMonth.monthOfYear)
            val secondMonthName =
                lastMonth.takeIf { it != firstMonth }
                    ?.run { MonthNames.getMonthName(monthOfYear) }.orEmpty()
            return if (secondMonthName.isNotBlank()) "$firstMonthName - $secondMonthName" else firstMonthName
        }
}
