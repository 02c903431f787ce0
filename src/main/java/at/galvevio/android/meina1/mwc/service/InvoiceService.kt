/*
 * Wraps two sub-services of the INV middleware service: one posts a new invoice type and one
 * fetches the invoice types on offer. Each method builds a simple service call from this class and
 * a sub-service ID, sends it through middlewareServiceClient with its defaults, and returns the
 * data field of the typed response wrapper.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.service.inv.AvailableInvoiceTypesData
import at.galvevio.android.meina1.mwc.service.inv.AvailableInvoiceTypesResponseData
import at.galvevio.android.meina1.mwc.service.inv.SetInvoiceTypeData
import at.galvevio.android.meina1.mwc.service.inv.SetInvoiceTypeRequestData
import at.galvevio.android.meina1.mwc.service.inv.SetInvoiceTypeResponseData

private const val DEFAULT_SERVICE_VERSION = "3.0"
private const val SERVICE_ID = "INV"

@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class InvoiceService: AbstractService() {

    suspend fun changeInvoiceType(requestData: SetInvoiceTypeRequestData): SetInvoiceTypeData {

        val simpleServiceCall = createSimpleServiceCall(InvoiceService::class, SUB_SERVICE_ID_INV_CHG_TYP).apply {
            httpMethod = HttpMethod.POST
            // The this qualifier is required: inside apply, an unqualified requestData resolves to
            // the read-only parameter, so the assignment would not reach the call's property.
            this.requestData = requestData
            responseDataClass = SetInvoiceTypeResponseData::class.java
        }

        // The type argument names the same class as responseDataClass. The method can only finish
        // through the lambda's non-local return, so if content does not invoke the lambda, the
        // call cannot complete normally.
        middlewareServiceClient.callSimpleWithDefaults(simpleServiceCall).content<SetInvoiceTypeResponseData> { response ->
            return response.data
        }
    }

    suspend fun getAvailableInvoiceTypes(): AvailableInvoiceTypesData {

        val simpleServiceCall = createSimpleServiceCall(InvoiceService::class, SUB_SERVICE_ID_INV_AVL_TYP).apply {
            httpMethod = HttpMethod.GET
            responseDataClass = AvailableInvoiceTypesResponseData::class.java
        }

        middlewareServiceClient.callSimpleWithDefaults(simpleServiceCall).content<AvailableInvoiceTypesResponseData> { response ->
            return response.data
        }
    }

    companion object {
        const val SUB_SERVICE_ID_INV_AVL_TYP = "INV-AVL-TYP"
        const val SUB_SERVICE_ID_INV_CHG_TYP = "INV-CHG-TYP"
    }
}
