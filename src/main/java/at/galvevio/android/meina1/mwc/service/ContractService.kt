/*
 * Wraps the contract endpoints of the middleware as suspend functions, one per sub-service id.
 * Each function builds a ServiceRequestCall for ContractService and one id from the companion
 * object, then sets the HTTP method, an optional request body and the expected response class. It
 * sends the call through the inherited middlewareServiceClient and casts the response content back
 * to that same class to return its data field. The functions share no mutable state, so they can
 * be called in any order, and failures are declared as MiddlewareException.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.callSimpleWithDefaults
import at.galvevio.android.meina1.mwc.core.call.ServiceRequestCall
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.service.ctr.ContractAssocDetailData
import at.galvevio.android.meina1.mwc.service.ctr.ContractAssocDetailResponseData
import at.galvevio.android.meina1.mwc.service.ctr.ContractAssocResponseData
import at.galvevio.android.meina1.mwc.service.ctr.ContractAssocsData
import at.galvevio.android.meina1.mwc.service.ctr.ContractCheckPasswordData
import at.galvevio.android.meina1.mwc.service.ctr.ContractCheckPasswordRequestData
import at.galvevio.android.meina1.mwc.service.ctr.ContractCheckPasswordResponseData
import at.galvevio.android.meina1.mwc.service.ctr.ContractEeccData
import at.galvevio.android.meina1.mwc.service.ctr.ContractEeccRequestData
import at.galvevio.android.meina1.mwc.service.ctr.ContractEeccResponseData
import at.galvevio.android.meina1.mwc.service.ctr.ContractLegalDocsData
import at.galvevio.android.meina1.mwc.service.ctr.ContractLegalDocsRequestData
import at.galvevio.android.meina1.mwc.service.ctr.ContractLegalDocsResponseData
import at.galvevio.android.meina1.mwc.service.ctr.ContractPasswordStatusData
import at.galvevio.android.meina1.mwc.service.ctr.ContractPasswordStatusResponseData
import at.galvevio.android.meina1.mwc.service.ctr.ContractSetHarmonizedPasswordData
import at.galvevio.android.meina1.mwc.service.ctr.ContractSetHarmonizedPasswordRequestData
import at.galvevio.android.meina1.mwc.service.ctr.ContractSetHarmonizedPasswordResponseData
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.ContractRevokeCancelUserRequestData
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.ContractSubscriptionsData
import at.galvevio.android.meina1.mwc.service.ctr.subscriptions.ContractSubscriptionsResponseData
import at.galvevio.android.meina1.providers.mobile.model.contract.KkwStatusData
import at.galvevio.android.meina1.providers.mobile.model.contract.KkwStatusResponseData

/**
 * Contract
 */
@ServiceId(id = "CTR")
@ServiceVersion(version = "4.0")
class ContractService : AbstractService() {


    /**
     * Abfrage Harmonisierungsstatus
     */
    @Throws(MiddlewareException::class)
    suspend fun checkInitialStatus(): KkwStatusData {

        // Builds a GET call with no request body; the sub-service id selects the harmonisation
        // status endpoint.
        val call = createSimpleServiceCall(ContractService::class.java, SUB_SERVICE_ID_CTR_STAT_SUB_PWD)
        call.setHttpMethod(HttpMethod.GET)
        // The class set here must be the one cast to two lines below; if they differ, the cast
        // fails with a ClassCastException instead of a MiddlewareException.
        call.setResponseDataClass(KkwStatusResponseData::class.java)
        val serviceResponse = middlewareServiceClient.callSimpleWithDefaults(call)

        // An unchecked cast of the deserialised content to the type requested above; the caller
        // receives only the wrapped data object.
        val responseContent = serviceResponse.content as KkwStatusResponseData
        return responseContent.data
    }

    /**
     * Passwort prüfen
     */
    @Throws(MiddlewareException::class)
    suspend fun checkPassword(requestData: ContractCheckPasswordRequestData?): ContractCheckPasswordData {

        // POST variant: the request body set below is what the endpoint checks, and the result is
        // unwrapped the same way as in the GET calls.
        val call = createSimpleServiceCall(ContractService::class.java, SUB_SERVICE_ID_CTR_CHK_SUB_PWD)
        call.setHttpMethod(HttpMethod.POST)
        // requestData is nullable and is passed on as is; no validation or default body is applied
        // here.
        call.setRequestData(requestData)
        call.setResponseDataClass(ContractCheckPasswordResponseData::class.java)

        val serviceResponse = middlewareServiceClient.callSimpleWithDefaults(call)

        val responseData = serviceResponse.content as ContractCheckPasswordResponseData
        return responseData.data
    }

    /**
     * Get contract and assocs details
     */
    @Throws(MiddlewareException::class)
    suspend fun getContractAssocDetails(): ContractAssocDetailData {

        // Same GET pattern as checkInitialStatus, differing only in the sub-service id and the
        // response class.
        val call = createSimpleServiceCall(ContractService::class.java, SUB_SERVICE_ID_CTR_ASSOC_DTL)
        call.setHttpMethod(HttpMethod.GET)
        call.setResponseDataClass(ContractAssocDetailResponseData::class.java)

        val serviceResponse = middlewareServiceClient.callSimpleWithDefaults(call)

        val responseContent = serviceResponse.content as ContractAssocDetailResponseData
        return responseContent.data
    }

    /**
     * Abfrage der Basisdaten der Anschlüsse/Anschluss und Kundendaten zu einen Anschluss
     */
    @Throws(MiddlewareException::class)
    suspend fun getContractAssocs(): ContractAssocsData {

        val call = createSimpleServiceCall(ContractService::class.java, SUB_SERVICE_ID_CTR_ASSOC)
        call.setHttpMethod(HttpMethod.GET)
        call.setResponseDataClass(ContractAssocResponseData::class.java)

        // Unlike most calls in this class, this passes false as a second argument to
        // callSimpleWithDefaults; getContractSubscriptions does the same.
        val serviceResponse = middlewareServiceClient.callSimpleWithDefaults(call, false)

        val responseContent = serviceResponse.content as ContractAssocResponseData
        return responseContent.data
    }

    /**
     * Abfrage Subscription-Konfiguration des Kunden
     */
    @Throws(MiddlewareException::class)
    suspend fun getContractSubscriptions(): ContractSubscriptionsData {

        // Builds the call through ServiceCallFactory in one step instead of
        // createSimpleServiceCall plus setters: a null first argument, then the class, the id and
        // the response class. No setHttpMethod follows, so the method is whatever the factory
        // uses. The literal id has the same value as SUB_SERVICE_ID_CTR_SUBSCRIPTIONS.
        val call = ServiceCallFactory.createServiceCall(
            null,
            ContractService::class.java,
            "CTR-SUBSCRIPTIONS",
            ContractSubscriptionsResponseData::class.java
        )
        // Also passes false, matching getContractAssocs.
        val serviceResponse = middlewareServiceClient.callSimpleWithDefaults(call, false)

        val responseContent = serviceResponse.content as ContractSubscriptionsResponseData
        return responseContent.data
    }

    /**
     * EECC
     */
    @Throws(MiddlewareException::class)
    suspend fun getEecc(requestData: ContractEeccRequestData?): ContractEeccData {

        // The EECC request goes out as a POST with a body, like checkPassword and getLegalDocs.
        val call = createSimpleServiceCall(ContractService::class.java, SUB_SERVICE_ID_CTR_GET_EECC)
        call.setHttpMethod(HttpMethod.POST)
        call.setRequestData(requestData)
        call.setResponseDataClass(ContractEeccResponseData::class.java)
        // The response content is cast to ContractEeccResponseData, so the class set just above
        // must match it.
        val serviceResponse = middlewareServiceClient.callSimpleWithDefaults(call)

        val responseData = serviceResponse.content as ContractEeccResponseData
        return responseData.data
    }

    /**
     * Get Legal Documents
     */
    @Throws(MiddlewareException::class)
    suspend fun getLegalDocs(requestData: ContractLegalDocsRequestData?): ContractLegalDocsData {

        // Same POST-with-body shape as getEecc; only the id and the request and response types
        // differ.
        val call = createSimpleServiceCall(ContractService::class.java, SUB_SERVICE_ID_CTR_GET_LEGAL_DOCS)
        call.setHttpMethod(HttpMethod.POST)
        call.setRequestData(requestData)
        call.setResponseDataClass(ContractLegalDocsResponseData::class.java)
        val serviceResponse = middlewareServiceClient.callSimpleWithDefaults(call)

        val responseData = serviceResponse.content as ContractLegalDocsResponseData
        return responseData.data
    }

    /**
     * Get Passwords Status
     */
    @Throws(MiddlewareException::class)
    suspend fun getPasswordsStatus(): ContractPasswordStatusData {

        // GET with no body; it returns the unwrapped password status data.
        val call = createSimpleServiceCall(ContractService::class.java, SUB_SERVICE_ID_CTR_GET_PWDS_STATUS)
        call.setHttpMethod(HttpMethod.GET)
        call.setResponseDataClass(ContractPasswordStatusResponseData::class.java)

        val serviceResponse = middlewareServiceClient.callSimpleWithDefaults(call)

        val responseContent = serviceResponse.content as ContractPasswordStatusResponseData
        return responseContent.data
    }

    /**
     * Timeout für die unter CancelKey geführten Kundendaten zurücknehmen
     */
    @Throws(MiddlewareException::class)
    suspend fun revokeCancelSubUser(requestData: ContractRevokeCancelUserRequestData?) {
        // Passes the Kotlin KClass rather than the Java class used elsewhere in this class; the
        // returned call is configured with the same setters.
        val call = createSimpleServiceCall(ContractService::class, SUB_SERVICE_ID_CTR_REVOKE_CANCEL_SUB_USER)
        call.setHttpMethod(HttpMethod.POST)
        call.setRequestData(requestData)
        // EmptyResponseData is used because nothing is read back; success shows only as the call
        // returning without an exception.
        call.setResponseDataClass(EmptyResponseData::class.java)

        // The response is discarded, so this function returns Unit.
        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    /**
     * Timeout für die unter CancelKey geführten Kundendaten zurücknehmen
     */
    @Throws(MiddlewareException::class)
    suspend fun revokeCancelSubscription() {

        // POST with no setRequestData call, so no body is attached by this function; it takes no
        // parameters at all.
        val call = createSimpleServiceCall(ContractService::class, SUB_SERVICE_ID_CTR_REVOKE_CANCEL_SUBSCRIPTION)
        call.setHttpMethod(HttpMethod.POST)
        call.setResponseDataClass(EmptyResponseData::class.java)

        // As in revokeCancelSubUser, only the absence of an exception signals that the revocation
        // succeeded.
        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    /**
     * Passwort setze mit Konfiguration der Ersatzpasswörter
     */
    @Throws(MiddlewareException::class)
    suspend fun setHarmonizedKkw(requestData: ContractSetHarmonizedPasswordRequestData?): ContractSetHarmonizedPasswordData {

        // Explicitly typed as ServiceRequestCall, the same type the other factory calls produce.
        val call: ServiceRequestCall =
            createSimpleServiceCall(ContractService::class.java, SUB_SERVICE_ID_CTR_SET_HARM_PWD)
        call.setHttpMethod(HttpMethod.POST)
        call.setRequestData(requestData)
        // The response class set here must match the cast on the next lines so that the new
        // password configuration result can be unwrapped.
        call.setResponseDataClass(ContractSetHarmonizedPasswordResponseData::class.java)
        val serviceResponse = middlewareServiceClient.callSimpleWithDefaults(call)
        val responseData = serviceResponse.content as ContractSetHarmonizedPasswordResponseData
        return responseData.data
    }

    /**
     * Sub-service ids that identify each endpoint within the CTR service; each constant's name
     * mirrors its string value.
     */
    companion object {
        const val SUB_SERVICE_ID_CTR_ASSOC = "CTR-ASSOC"
        const val SUB_SERVICE_ID_CTR_ASSOC_DTL = "CTR-ASSOC-DTL"
        const val SUB_SERVICE_ID_CTR_CHK_SUB_PWD = "CTR-CHK-SUB-PWD"
        const val SUB_SERVICE_ID_CTR_GET_EECC = "CTR-GET-EECC"
        const val SUB_SERVICE_ID_CTR_GET_LEGAL_DOCS = "CTR-GET-LEGAL-DOCS"
        const val SUB_SERVICE_ID_CTR_GET_PWDS_STATUS = "CTR-GET-PWDS-STATUS"
        const val SUB_SERVICE_ID_CTR_SET_HARM_PWD = "CTR-SET-HARM-PWD"
        const val SUB_SERVICE_ID_CTR_REVOKE_CANCEL_SUB_USER = "CTR-REVOKE-CANCEL-SUB-USER"
        const val SUB_SERVICE_ID_CTR_REVOKE_CANCEL_SUBSCRIPTION = "CTR-REVOKE-CANCEL-SUBSCRIPTION"
        const val SUB_SERVICE_ID_CTR_STAT_SUB_PWD = "CTR-STAT-SUB-PWD"
        const val SUB_SERVICE_ID_CTR_SUBSCRIPTIONS = "CTR-SUBSCRIPTIONS"
    }
}
