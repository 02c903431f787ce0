/*
 * Holds one invoice's data in a mutable data class that extends ServiceModel, keeping raw values
 * such as amount, year, month and dates beside preformatted display strings, PDF link fields,
 * payment fields and three separate BillshockItem lists. Every property has a default of null,
 * false, zero or an empty list, so an instance can be created empty and filled in by property
 * assignment.
 */
package at.galvevio.android.meina1.providers.common.model.my.invoice

import at.galvevio.android.meina1.mwc.service.uniinv.BillType
import at.galvevio.android.meina1.mwc.service.uniinv.BillshockItem
import at.galvevio.android.meina1.mwc.service.uniinv.PaymentStatus
import at.galvevio.android.meina1.mwc.service.uniinv.PaymentType
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import java.math.BigDecimal
import java.net.URL
import org.joda.time.DateTime

/**
 * The generated equals, hashCode and copy use only these constructor properties. Copy is shallow,
 * so a copy shares the same billshock list objects as its source, while each default
 * mutableListOf() gives every new instance its own list.
 */
data class MyInvoiceModel(
    var invoiceNr: String? = null,
    var bsn: Int? = null,
    var isAmountHasTax: Boolean = false,
    var year: Int = 0,
    var month: Int = 0,
    var monthFormatted: String? = null,
    var amountFormatted: String? = null,
    var amount: BigDecimal? = null,
    var invoicePeriodFormatted: String? = null,
    var invoiceEndDate: DateTime? = null,
    var isPdfAvailable: Boolean = false,
    var pdfLink: URL? = null,
    var pdfMissingReason: String? = null,
    var monthPeriodFormatted: String? = null,
    var invoiceDueDate: DateTime? = null,
    var paymentStatus: PaymentStatus? = null,
    var paymentType: PaymentType? = null,
    var billshockRoamingItems: MutableList<BillshockItem> = mutableListOf(),
    var billshockServiceItems: MutableList<BillshockItem> = mutableListOf(),
    var billshockIndexedItems: MutableList<BillshockItem> = mutableListOf(),
    var billType: BillType? = null
) : ServiceModel()
