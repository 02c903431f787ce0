/*
 * Bundles one account's invoice data with its payment and notification settings and respite
 * details, as a mutable ServiceModel.
 */
package at.galvevio.android.meina1.providers.common.model.my.invoice

import at.galvevio.android.meina1.mwc.service.uniinv.BillNotification
import at.galvevio.android.meina1.mwc.service.uniinv.InvoiceSystemData
import at.galvevio.android.meina1.mwc.service.uniinv.PaymentType
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel

import java.math.BigDecimal

/**
 * Only paymentType and respiteEligible need values, because statistics and invoices default to
 * empty lists and the other fields are nullable.
 */
data class MyInvoicesModel (

    var invoiceSystem: InvoiceSystemData?,
    var paymentType: PaymentType,
    var notification: BillNotification?,
    var accountNumber: String?,
    var respiteAmount: BigDecimal?,
    var respiteEligible: Boolean,
    var statistics: List<StatisticModel> = arrayListOf(),
    var invoices: List<MyInvoiceModel> = arrayListOf()
) : ServiceModel()
