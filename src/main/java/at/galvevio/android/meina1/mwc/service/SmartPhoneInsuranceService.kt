/*
 * Wraps three operations of the "SMI" middleware service as suspend functions: fetching available
 * insurance data, fetching SMI-MY data and posting an order. Each method builds a fresh call
 * through createSimpleServiceCall with its own sub-service ID. It then sets the expected response
 * class on that call and, for the order, also the POST method and request body. The call is then
 * handed to middlewareServiceClient.callSimpleWithDefaults. The read methods cast the returned
 * content to the class they set and return its data field, and no state is kept between calls.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.callSimpleWithDefaults
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.service.smi.SmartPhoneInsuranceAvailableData
import at.galvevio.android.meina1.mwc.service.smi.SmartPhoneInsuranceAvailableResponseData
import at.galvevio.android.meina1.mwc.service.smi.SmartPhoneInsuranceMyData
import at.galvevio.android.meina1.mwc.service.smi.SmartPhoneInsuranceMyResponseData
import at.galvevio.android.meina1.mwc.service.smi.SmartPhoneInsuranceOrderRequestData

private const val SERVICE_ID = "SMI"

private const val DEFAULT_SERVICE_VERSION = "1.0"

/**
 * The annotations reuse the file's private constants, so the service ID and version are defined
 * once at the top of the file.
 */
@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class SmartPhoneInsuranceService : AbstractService() {

    suspend fun getAvailableSmartPhoneInsurance(): SmartPhoneInsuranceAvailableData {
        val call = createSimpleServiceCall(
                serviceClass = SmartPhoneInsuranceService::class,
                subServiceId = SUB_SERVICE_ID_SMI_AVL
        )
        call.responseDataClass = SmartPhoneInsuranceAvailableResponseData::class.java
        // The cast must agree with the class assigned to responseDataClass two lines up; any other
        // content type throws ClassCastException before data is read.
        return (middlewareServiceClient.callSimpleWithDefaults(call).content as SmartPhoneInsuranceAvailableResponseData).data
    }

    suspend fun getMySmartPhoneInsurance(): SmartPhoneInsuranceMyData {
        val call = createSimpleServiceCall(
                serviceClass = SmartPhoneInsuranceService::class,
                subServiceId = SUB_SERVICE_ID_SMI_MY
        )
        call.responseDataClass = SmartPhoneInsuranceMyResponseData::class.java
        return (middlewareServiceClient.callSimpleWithDefaults(call).content as SmartPhoneInsuranceMyResponseData).data
    }

    suspend fun orderSmartPhoneInsurance(requestData: SmartPhoneInsuranceOrderRequestData) {
        val call = createSimpleServiceCall(
                serviceClass = SmartPhoneInsuranceService::class,
                subServiceId = SUB_SERVICE_ID_SMI_ORDER
        )
        call.httpMethod = HttpMethod.POST
        call.requestData = requestData
        // The result of the call is discarded, so the function returns Unit once
        // callSimpleWithDefaults completes.
        call.responseDataClass = EmptyResponseData::class.java
        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    companion object {
        const val SUB_SERVICE_ID_SMI_AVL = "SMI-AVL"
        const val SUB_SERVICE_ID_SMI_MY = "SMI-MY"
        const val SUB_SERVICE_ID_SMI_ORDER = "SMI-ORDER"
    }
}
