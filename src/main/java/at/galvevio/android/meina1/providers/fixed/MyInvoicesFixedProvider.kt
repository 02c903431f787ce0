/*
 * Fixed-line variant of the invoice provider: it reads the invoice summary, lists the selectable
 * invoice types with their recurring charge, and submits a change of invoice type, all through the
 * inherited universal invoice service. Building the invoice list and the amount and duration
 * formatters come from the parent class. This class only picks the fixed-line service calls and
 * maps their results.
 */
package at.galvevio.android.meina1.providers.fixed

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.common.InvoiceTypeCode
import at.galvevio.android.meina1.mwc.service.inv.SetInvoiceTypeRequestData
import at.galvevio.android.meina1.providers.common.MyInvoicesProvider
import at.galvevio.android.meina1.providers.common.model.my.invoice.ChargeModel
import at.galvevio.android.meina1.providers.common.model.my.invoice.InvoiceTypeModel
import at.galvevio.android.meina1.providers.common.model.my.invoice.InvoiceTypesModel
import at.galvevio.android.meina1.providers.common.model.my.invoice.MyInvoicesModel
import at.galvevio.android.meina1.providers.common.model.my.invoice.SetInvoiceTypeValidationException

import subscriber.Subscriber

class MyInvoicesFixedProvider : MyInvoicesProvider() {

    /**
     * Requests the given invoice count for the subscriber and hands the raw result to the parent's
     * builder.
     */
    @Throws(MiddlewareException::class)
    override suspend fun getMyInvoices(invoicesCount: Int, subscriber: Subscriber): MyInvoicesModel {
        val service = universalInvoiceService
        val result = service.getFixedInvoiceSummary(invoicesCount, subscriber)
        return buildMyInvoices(result, subscriber)
    }

    /**
     * A null result or a null list of available types yields an empty types model instead of an
     * error. Each type keeps a back-reference to the model that contains it.
     */
    @Throws(MiddlewareException::class)
    override suspend fun getInvoiceTypes(): InvoiceTypesModel {
        val service = universalInvoiceService
        val result = service.getAvailableInvoiceTypesFixed()
        val types = InvoiceTypesModel()
        if (result != null && result.getAvailable() != null) {
            for (type in result.getAvailable()) {
                val typeModel = InvoiceTypeModel()
                typeModel.parentModel = types
                typeModel.name = type.getName()
                typeModel.description = type.getDescription()
                // Only an explicit true marks a type active; null or false leaves it inactive.
                typeModel.isActive = type.getPreferred() == true
                typeModel.code = type.getInvoiceTypeCode()
                val chargeModel = ChargeModel()
                chargeModel.setAmount(type.getRecurringCharge().getRegularAmount())
                chargeModel.setAmountFormatted(amountFormatter.format(type.getRecurringCharge().getRegularAmount()))
                chargeModel.setDurationUnit(type.getRecurringCharge().getDurationUnit())
                // Reads the unit back from the charge model, so the unit must be set on the line
                // above first.
                chargeModel.setDurationFormatted(durationFormatter.format(chargeModel.getDurationUnit()))
                typeModel.recurringCharge = chargeModel
                types.addType(typeModel)
            }
        }
        return types
    }

    /**
     * Sends the new type and email with the third request field left null. Only email validation
     * errors that are present and non-empty become a thrown validation exception under the key
     * "Field.EMAIL". A null result or any other outcome returns normally.
     */
    override suspend fun changeInvoiceType(type: InvoiceTypeCode?, email: String?) {
        val service = universalInvoiceService
        val request = SetInvoiceTypeRequestData(type, email, null)
        val result = service.changeInvoiceTypeFixed(request)
        if (result != null && result.validationErrors != null
            && result.validationErrors.email != null
            && result.validationErrors.email!!.isNotEmpty()
        ) {
            val ex = SetInvoiceTypeValidationException()
            ex.addValidationErrors("Field.EMAIL", result.validationErrors.email)
            throw ex
        }
    }
}
