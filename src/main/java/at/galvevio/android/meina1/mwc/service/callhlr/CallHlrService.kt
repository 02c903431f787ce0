/*
 * Reads and changes call settings through middleware sub-services: call waiting, multiring,
 * forwarding, conditional forwarding, BN-PMI status and hunting groups. Each getter builds a call
 * from a service class, a sub-service id and a response wrapper type, executes it and returns only
 * the wrapper's data. Each setter builds a call from a service class and a sub-service id,
 * switches it to POST, attaches the caller's request object and passes it to the middleware client
 * inherited from AbstractService. No state is kept between calls, so the methods may be called in
 * any order.
 */
package at.galvevio.android.meina1.mwc.service.callhlr

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.callSimpleWithDefaults
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.service.AbstractService
import at.galvevio.android.meina1.mwc.service.CallService
import at.galvevio.android.meina1.mwc.service.ServiceId
import at.galvevio.android.meina1.mwc.service.ServiceVersion
import at.galvevio.android.meina1.mwc.service.call.BnPmiInfoData
import at.galvevio.android.meina1.mwc.service.call.BnPmiInfoResponseData
import at.galvevio.android.meina1.mwc.service.call.ForwardingConditionalData
import at.galvevio.android.meina1.mwc.service.call.ForwardingConditionalResponseData
import at.galvevio.android.meina1.mwc.service.call.ForwardingData
import at.galvevio.android.meina1.mwc.service.call.ForwardingResponseData
import at.galvevio.android.meina1.mwc.service.call.HuntingGroupData
import at.galvevio.android.meina1.mwc.service.call.HuntingGroupResponseData
import at.galvevio.android.meina1.mwc.service.call.MultiringData
import at.galvevio.android.meina1.mwc.service.call.MultiringResponseData
import at.galvevio.android.meina1.mwc.service.call.SetBnPmiRequestData
import at.galvevio.android.meina1.mwc.service.call.SetForwardingConditionalRequestData
import at.galvevio.android.meina1.mwc.service.call.SetForwardingRequestData
import at.galvevio.android.meina1.mwc.service.call.SetMultiringRequestData
import at.galvevio.android.meina1.mwc.service.call.SetWaitingRequestData
import at.galvevio.android.meina1.mwc.service.call.WaitingData
import at.galvevio.android.meina1.mwc.service.call.WaitingResponseData
import at.galvevio.android.meina1.mwc.service.createSimpleServiceCall
import at.galvevio.android.meina1.providers.mobile.model.call.HuntGroupModel

private const val SERVICE_ID = "CALLHLR"
private const val DEFAULT_SERVICE_VERSION = "1.0"

/**
 * The class carries the service id and version here, and each method adds its own sub-service id
 * from the companion.
 */
@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class CallHlrService : AbstractService() {

    /**
     * Declared for Java callers; in Kotlin the exception is unchecked and simply propagates out of
     * the suspended call.
     */
    @Throws(MiddlewareException::class)
    suspend fun getWaiting(): WaitingData {
        // This extension form of the factory takes the response wrapper class directly, so the
        // call needs no further setup before it is executed.
        val call = CallHlrService::class.createSimpleServiceCall(SUB_SERVICE_ID_CALLHLR_WAIT, WaitingResponseData::class.java)
        // The type argument must match the class passed above; the wrapper is dropped and only its
        // data is returned.
        return call.execute<WaitingResponseData>().data
    }

    @Throws(MiddlewareException::class)
    suspend fun getMultiring(): MultiringData {
        val call = CallHlrService::class.createSimpleServiceCall(SUB_SERVICE_ID_CALLHLR_MUL, MultiringResponseData::class.java)
        return call.execute<MultiringResponseData>().data
    }

    @Throws(MiddlewareException::class)
    suspend fun getForwarding(): ForwardingData {
        val call = CallHlrService::class.createSimpleServiceCall(SUB_SERVICE_ID_CALLHLR_FWD, ForwardingResponseData::class.java)
        return call.execute<ForwardingResponseData>().data
    }

    @Throws(MiddlewareException::class)
    suspend fun getBnPmiStatus(): BnPmiInfoData {
        // The call is built on CallService's class rather than this one, even though the
        // sub-service id comes from this class's companion; setBnPmi does the same.
        val call = CallService::class.createSimpleServiceCall(SUB_SERVICE_ID_CALL_BN_PMI, BnPmiInfoResponseData::class.java)
        return call.execute<BnPmiInfoResponseData>().data
    }

    @Throws(MiddlewareException::class)
    suspend fun getConditionalForwarding(): ForwardingConditionalData {
        val call = CallHlrService::class.createSimpleServiceCall(SUB_SERVICE_ID_CALLHLR_COND_FWD, ForwardingConditionalResponseData::class.java)
        return call.execute<ForwardingConditionalResponseData>().data
    }

    @Throws(MiddlewareException::class)
    suspend fun getHuntingGroupStatus(): HuntingGroupData {
        // Also built on CallService's class; the id's value contains GET, unlike the ids of the
        // other getters.
        val call = CallService::class.createSimpleServiceCall(SUB_SERVICE_ID_CALLHLR_HUNTGRP, HuntingGroupResponseData::class.java)
        return call.execute<HuntingGroupResponseData>().data
    }

    @Throws(MiddlewareException::class)
    suspend fun setWaiting(requestData: SetWaitingRequestData) {
        // This form of the factory takes only the class and the id, so the method, body and
        // response type are set afterwards in apply.
        val call = createSimpleServiceCall(
            CallHlrService::class,
            SUB_SERVICE_ID_CALLHLR_SET_WAIT
        ).apply {
            // Switched to POST; the getters leave the method as the factory set it.
            httpMethod = HttpMethod.POST
            // The "this." is required because the parameter shadows the property of the same name;
            // without it the line would refer to the parameter itself.
            this.requestData = requestData
            // No payload is expected back, so an empty response type is declared.
            responseDataClass = EmptyResponseData::class.java
        }
        // The client's return value is discarded, so the method either completes normally or ends
        // with the exception thrown by the client.
        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    @Throws(MiddlewareException::class)
    suspend fun setMultiring(requestData: SetMultiringRequestData) {
        val call = createSimpleServiceCall(
            CallHlrService::class,
            SUB_SERVICE_ID_CALLHLR_SET_MUL
        ).apply {
            httpMethod = HttpMethod.POST
            this.requestData = requestData
            responseDataClass = EmptyResponseData::class.java
        }
        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    /**
     * Same steps as setWaiting, differing only in the sub-service id and the request type.
     */
    @Throws(MiddlewareException::class)
    suspend fun setForwarding(requestData: SetForwardingRequestData) {
        val call = createSimpleServiceCall(
            CallHlrService::class,
            SUB_SERVICE_ID_CALLHLR_SET_FWD
        ).apply {
            httpMethod = HttpMethod.POST
            this.requestData = requestData
            responseDataClass = EmptyResponseData::class.java
        }
        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    /**
     * Same steps as setWaiting, with the conditional-forwarding id and request type.
     */
    @Throws(MiddlewareException::class)
    suspend fun setConditionalForwarding(requestData: SetForwardingConditionalRequestData) {
        val call = createSimpleServiceCall(
            CallHlrService::class,
            SUB_SERVICE_ID_CALLHLR_SET_COND_FWD
        ).apply {
            httpMethod = HttpMethod.POST
            this.requestData = requestData
            responseDataClass = EmptyResponseData::class.java
        }
        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    @Throws(MiddlewareException::class)
    suspend fun setBnPmi(requestData: SetBnPmiRequestData) {
        // Built on CallService's class, matching getBnPmiStatus.
        val call = createSimpleServiceCall(
            CallService::class,
            SUB_SERVICE_ID_CALL_SET_BN_PMI
        ).apply {
            httpMethod = HttpMethod.POST
            this.requestData = requestData
            responseDataClass = EmptyResponseData::class.java
        }
        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    @Throws(MiddlewareException::class)
    suspend fun setHuntingGroupStatus(requestData: HuntGroupModel) {
        // Built on CallService's class, like getHuntingGroupStatus; the request is the provider
        // model itself rather than a dedicated request class.
        val call = createSimpleServiceCall(
            CallService::class,
            SUB_SERVICE_ID_CALLHLR_SET_HUNTGRP
        ).apply {
            httpMethod = HttpMethod.POST
            // Unlike the other setters, no responseDataClass is assigned here, so the call keeps
            // whatever response type the factory gave it.
            this.requestData = requestData
        }
        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    /**
     * Sub-service ids, public so that other code can refer to them; each of the twelve methods
     * uses exactly one of the twelve constants.
     */
    companion object {
        const val SUB_SERVICE_ID_CALL_BN_PMI = "CALLHLR-BN-PMI"
        const val SUB_SERVICE_ID_CALL_SET_BN_PMI = "CALLHLR-SET-BN-PMI"
        const val SUB_SERVICE_ID_CALLHLR_WAIT = "CALLHLR-WAIT"
        const val SUB_SERVICE_ID_CALLHLR_MUL = "CALLHLR-MUL"
        const val SUB_SERVICE_ID_CALLHLR_FWD = "CALLHLR-FWD"
        const val SUB_SERVICE_ID_CALLHLR_COND_FWD = "CALLHLR-COND-FWD"
        const val SUB_SERVICE_ID_CALLHLR_HUNTGRP = "CALLHLR-GET-HUNTGRP"
        const val SUB_SERVICE_ID_CALLHLR_SET_WAIT = "CALLHLR-SET-WAIT"
        const val SUB_SERVICE_ID_CALLHLR_SET_MUL = "CALLHLR-SET-MUL"
        const val SUB_SERVICE_ID_CALLHLR_SET_FWD = "CALLHLR-SET-FWD"
        const val SUB_SERVICE_ID_CALLHLR_SET_COND_FWD = "CALLHLR-SET-COND-FWD"
        const val SUB_SERVICE_ID_CALLHLR_SET_HUNTGRP = "CALLHLR-SET-HUNTGRP"
    }
}
