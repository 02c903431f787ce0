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

import account.Subscriber

class MyInvoicesFixedProvider : MyInvoicesProvider() {

    @Throws(MiddlewareException::class)
    override suspend fun getMyInvoices(page: Int, subscriber: Subscriber): MyInvoicesModel {
        val service = getUniversalInvoiceService()
        val result = service.getFixedInvoiceSummary(page, subscriber)
        return buildMyInvoices(result, subscriber)
    }

    @Throws(MiddlewareException::class)
    override suspend fun getInvoiceTypes(): InvoiceTypesModel {
        val service = getUniversalInvoiceService()
        val result = service.getAvailableInvoiceTypesFixed()
        val types = InvoiceTypesModel()
        if (result != null && result.getAvailable() != null) {
            for (type in result.getAvailable()) {
                val typeModel = InvoiceTypeModel()
                typeModel.setParentModel(types)
                typeModel.setName(type.getName())
                typeModel.setDescription(type.getDescription())
                typeModel.setActive(type.getPreferred() == true)
                typeModel.setCode(type.getInvoiceTypeCode())
                val chargeModel = ChargeModel()
                chargeModel.setAmount(type.getRecurringCharge().getRegularAmount())
                chargeModel.setAmountFormatted(amountFormatter.format(type.getRecurringCharge().getRegularAmount()))
                chargeModel.setDurationUnit(type.getRecurringCharge().getDurationUnit())
                chargeModel.setDurationFormatted(durationFormatter.format(chargeModel.getDurationUnit()))
                typeModel.setRecurringCharge(chargeModel)
                types.addType(typeModel)
            }
        }
        return types
    }

    override suspend fun changeInvoiceType(type: InvoiceTypeCode, email: String) {
        val service = getUniversalInvoiceService()
        val request = SetInvoiceTypeRequestData(type, email, null)
        val result = service.changeInvoiceTypeFixed(request)
        if (result != null && result.getValidationErrors() != null
            && result.getValidationErrors().getEmail() != null
            && result.getValidationErrors().getEmail().isNotEmpty()
        ) {
            val ex = SetInvoiceTypeValidationException()
            ex.addValidationErrors("Field.EMAIL", result.getValidationErrors().getEmail())
            throw ex
        }
    }
}
