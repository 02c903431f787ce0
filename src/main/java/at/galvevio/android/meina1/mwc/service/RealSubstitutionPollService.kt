/*
 * Sends Real Substitution Poll requests to the middleware: fetching a survey, answering it and
 * creating a promotor. All three are POST calls with a request body. Each passes retryOnFail =
 * false, so a failed call is not sent again by the client. Only getRspSurvey returns data. The
 * other two decode into EmptyResponseData and return nothing. Their only outcome for the caller is
 * normal completion or an exception from the client.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.request.EmptyRequestData
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.service.rsp.RspAnswerRequestData
import at.galvevio.android.meina1.mwc.service.rsp.RspData
import at.galvevio.android.meina1.mwc.service.rsp.RspRequestData
import at.galvevio.android.meina1.mwc.service.rsp.RspResponseData

private const val DEFAULT_SERVICE_VERSION: String = "1.0"
private const val SERVICE_ID: String = "RSP"

/**
 * A MWC service to access Real Substitution Poll Service (RSP) services
 */
@ServiceId(SERVICE_ID)
@ServiceVersion(DEFAULT_SERVICE_VERSION)
class RealSubstitutionPollService : AbstractService() {

    /**
     * Answer the RSP survey
     */
    suspend fun answerRspSurvey(rspAnswerRequestData: RspAnswerRequestData) {
        // The sub-service id selects the answer endpoint, and the caller's answer object is sent
        // unchanged as the body.
        val serviceCall = createSimpleServiceCall(
            RealSubstitutionPollService::class,
            SUB_SERVICE_ID_RSP_ANSWER_SURVEY)
        serviceCall.setHttpMethod(HttpMethod.POST)
        serviceCall.setRequestData(rspAnswerRequestData)
        serviceCall.setResponseDataClass(EmptyResponseData::class.java)
        val client = middlewareServiceClient
        // Retries are turned off here; the response is discarded, so a failure reaches the caller
        // only as an exception.
        client.callSimple(serviceCall, retryOnFail = false)
    }

    /**
     * Create a new RSP promotor
     */
    suspend fun createPromotor() {
        val serviceCall = createSimpleServiceCall(
            RealSubstitutionPollService::class,
            SUB_SERVICE_ID_RSP_CREATE_PROMOTOR)
        serviceCall.setHttpMethod(HttpMethod.POST)
        // An empty request object is still set, so the POST carries a body even though there are
        // no fields to send.
        serviceCall.setRequestData(EmptyRequestData())
        serviceCall.setResponseDataClass(EmptyResponseData::class.java)
        val client = middlewareServiceClient
        client.callSimple(serviceCall, retryOnFail = false)
    }

    /**
     * Get the RSP survey information
     */
    suspend fun getRspSurvey(rspRequestData: RspRequestData): RspData {
        val serviceCall = createSimpleServiceCall(
            RealSubstitutionPollService::class,
            SUB_SERVICE_ID_RSP_GET_SURVEY)
        serviceCall.setHttpMethod(HttpMethod.POST)
        serviceCall.setRequestData(rspRequestData)
        serviceCall.setResponseDataClass(RspResponseData::class.java)
        val client = middlewareServiceClient
        // Even this read-only lookup turns retries off, in line with the other two calls.
        val response = client.callSimple(serviceCall, retryOnFail = false)
        // The cast relies on RspResponseData having been set as the response class; any other
        // content type throws.
        return (response.content as RspResponseData).data
    }

    /**
     * Each constant names one endpoint and must match the middleware's sub-service names exactly.
     */
    companion object {
        /** RSP get survey service */
        const val SUB_SERVICE_ID_RSP_GET_SURVEY = "RSP-GET-SURVEY"
        /** RSP answer survey service */
        const val SUB_SERVICE_ID_RSP_ANSWER_SURVEY = "RSP-ANSWER-SURVEY"
        /** RSP create promotor service */
        const val SUB_SERVICE_ID_RSP_CREATE_PROMOTOR = "RSP-CREATE-PROMOTOR"
    }
}
