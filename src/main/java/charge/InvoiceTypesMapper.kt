/*
 * Builds one InvoiceTypesModel per call and adds an InvoiceTypeModel to it for each incoming
 * entry, in input order, with each child pointing back at the parent. Missing names, flags and
 * charges fall back to empty text, false or no charge. Both formatters come from Koin and are
 * resolved on first use.
 */
package charge

import app.format.DurationFormatter
import app.format.PriceFormatter
import at.galvevio.android.meina1.mwc.service.common.InvoiceTypeData
import at.galvevio.android.meina1.providers.common.model.my.invoice.ChargeModel
import at.galvevio.android.meina1.providers.common.model.my.invoice.InvoiceTypeModel
import at.galvevio.android.meina1.providers.common.model.my.invoice.InvoiceTypesModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Maps the invoice types a tariff offers to the model the change-tariff screen shows, each with its
 * formatted recurring charge; the active one is the type the middleware marks active.
 */
class InvoiceTypesMapper : KoinComponent {
    private val amountFormatter: PriceFormatter by inject()
    private val durationFormatter: DurationFormatter by inject()

    /**
     * A null list, like an empty one, returns a model with no types.
     */
    fun mapInvoiceTypesModel(invoiceTypes: List<InvoiceTypeData>?): InvoiceTypesModel {
        val invoiceTypesModel = InvoiceTypesModel()
        invoiceTypes?.forEach { invoiceTypeData ->
            val invoiceType = InvoiceTypeModel()
            invoiceType.parentModel = invoiceTypesModel
            invoiceType.name = invoiceTypeData.name.orEmpty()
            invoiceType.description = invoiceTypeData.description
            invoiceType.isActive = invoiceTypeData.active ?: false
            // A null code leaves the code unset.
            invoiceTypeData.invoiceTypeCode?.let { invoiceType.code = it }
            invoiceTypeData.recurringCharge?.let { chargeData ->
                val charge = ChargeModel()
                charge.amount = chargeData.regularAmount
                // The formatted text is made from the same regularAmount stored just above, so the
                // two always agree.
                charge.amountFormatted = amountFormatter.format(chargeData.regularAmount)
                charge.durationUnit = chargeData.durationUnit
                charge.durationFormatted = durationFormatter.format(charge.durationUnit)
                invoiceType.recurringCharge = charge
            }
            invoiceTypesModel.addType(invoiceType)
        }
        return invoiceTypesModel
    }
}
