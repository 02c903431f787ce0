/*
 * Wraps the prepaid-option middleware sub-services: list available options, list the user's
 * options, add one, delete one. Each suspend method builds a call for its sub-service id, sets the
 * request body, HTTP method and response class as needed, then runs it through the inherited
 * middlewareServiceClient. Every method is declared to throw MiddlewareException.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData

private const val SERVICE_ID = "BFREEOPT"
private const val DEFAULT_SERVICE_VERSION = "1.0"

/**
 * The service id and version reach the framework only through these annotations; each sub-service
 * id in the companion repeats the same prefix followed by a suffix.
 */
@ServiceId(SERVICE_ID)
@ServiceVersion(DEFAULT_SERVICE_VERSION)
class OptionsPrepaidService : AbstractService()
{
    companion object
    {
        // BFREEOPT-AVL
        const val SUB_SERVICE_ID_BFREEOPT_AVL = "BFREEOPT-AVL"
        // BFREEOPT-MYO
        const val SUB_SERVICE_ID_BFREEOPT_MYO = "BFREEOPT-MYO"
        // BFREEOPT-ADD
        const val SUB_SERVICE_ID_BFREEOPT_ADD = "BFREEOPT-ADD"
        // BFREEOPT-DEL
        const val SUB_SERVICE_ID_BFREEOPT_DEL = "BFREEOPT-DEL"

        const val DATE_PATTERN = "yyyy-MM-dd"
        const val DATE_PATTERN_FORMATTED = "dd. MMM yyyy"
    }

    @Throws(MiddlewareException::class)
    suspend fun addPrepaidOption(optionId: String)
    {
        val call = OptionsPrepaidService::class.createSimpleServiceCall(
            SUB_SERVICE_ID_BFREEOPT_ADD)

        // Add and delete send the same request shape carrying only the option id; the sub-service
        // id alone tells them apart.
        call.requestData = PrepaidOptionRequestData(optionId)
        with(call) {
            httpMethod = HttpMethod.POST
            // Both write calls expect no payload back, so the response is never read.
            responseDataClass = EmptyResponseData::class.java
        }

        val middlewareServiceClient = this.middlewareServiceClient
        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    @Throws(MiddlewareException::class)
    suspend fun delPrepaidOption(optionId: String)
    {
        val call = OptionsPrepaidService::class.createSimpleServiceCall(
            SUB_SERVICE_ID_BFREEOPT_DEL)

        call.requestData = PrepaidOptionRequestData(optionId)
        with(call) {
            httpMethod = HttpMethod.POST
            responseDataClass = EmptyResponseData::class.java
        }

        val middlewareServiceClient = this.middlewareServiceClient
        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    @Throws(MiddlewareException::class)
    suspend fun getAvailablePrepaidOptions(): GetAvailablePrepaidOptionsData
    {
        val call = OptionsPrepaidService::class.createSimpleServiceCall(
            SUB_SERVICE_ID_BFREEOPT_AVL)
        // No request data or HTTP method is set, so these read calls keep whatever
        // createSimpleServiceCall gives by default.
        call.responseDataClass = GetAvailablePrepaidOptionsResponseData::class.java

        val middlewareServiceClient = this.middlewareServiceClient
        val response = middlewareServiceClient.callSimpleWithDefaults(call)
        // This cast depends on the responseDataClass set above; if the two no longer match, the
        // call fails with a ClassCastException instead of returning data.
        return (response.content as GetAvailablePrepaidOptionsResponseData).data
    }

    @Throws(MiddlewareException::class)
    suspend fun getMyPrepaidOptions(): GetMyPrepaidOptionsData
    {
        val call = OptionsPrepaidService::class.createSimpleServiceCall(
            SUB_SERVICE_ID_BFREEOPT_MYO)
        call.responseDataClass = GetMyPrepaidOptionsResponseData::class.java

        val middlewareServiceClient = this.middlewareServiceClient
        val response = middlewareServiceClient.callSimpleWithDefaults(call)
        return (response.content as GetMyPrepaidOptionsResponseData).data
    }

}
