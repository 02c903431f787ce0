/*
 * Wraps the middleware's CALL service: each method builds a service call for one sub-service ID
 * via createSimpleServiceCall and sends it through the inherited middlewareServiceClient with
 * callSimpleWithDefaults, always passing forceCacheDataFetch = false. The four getters name their
 * response class when creating the call, then cast the returned content to that class and hand
 * back either the whole object or its data part. The six setters create the call with the ID
 * alone, then set it to POST, attach the request body and name EmptyResponseData as the response
 * class before sending, and discard the result. The methods share no state besides the inherited
 * client.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.callSimpleWithDefaults
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.service.call.CallRoamingData
import at.galvevio.android.meina1.mwc.service.call.CallRoamingResponseData
import at.galvevio.android.meina1.mwc.service.call.CallVoipData
import at.galvevio.android.meina1.mwc.service.call.CallVoipResponseData
import at.galvevio.android.meina1.mwc.service.call.NonMoinHuntingGroupResponseData
import at.galvevio.android.meina1.mwc.service.call.SetLimitNotificationRequestData
import at.galvevio.android.meina1.mwc.service.call.SetPMIPrivacyRequestData
import at.galvevio.android.meina1.mwc.service.call.SetRoamingRequestData
import at.galvevio.android.meina1.mwc.service.call.SetVasDataStatusRequestData
import at.galvevio.android.meina1.mwc.service.call.SetVasLockStatusRequestData
import at.galvevio.android.meina1.mwc.service.call.SimInfoResponseData
import at.galvevio.android.meina1.providers.mobile.model.call.SetNonMoinHuntingGroupRequestData

private const val SERVICE_ID = "CALL"

private const val DEFAULT_SERVICE_VERSION = "2.0"

/**
 * Both annotations carry the file-level constants above, so changing the service ID or version
 * means editing those constants.
 */
@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class CallService : AbstractService() {

    /**
     * Sub-service IDs that pick the endpoint inside the CALL service; they are public constants,
     * and each method below passes exactly one of them to createSimpleServiceCall.
     */
    companion object {
        const val SUB_SERVICE_ID_CALL_ESIM_INFO = "CALL-ESIM-INFO"
        const val SUB_SERVICE_ID_CALL_GET_VAS_DATA = "CALL-VAS-DATA"
        const val SUB_SERVICE_ID_CALL_GET_VAS_LOCK = "CALL-VAS-LOCK"
        const val SUB_SERVICE_ID_CALL_HUNTGRP = "CALL-HUNTGRP"
        const val SUB_SERVICE_ID_CALL_LIMIT_NOTIFICATION = "CALL-LIMIT-NOTIFICATION"
        const val SUB_SERVICE_ID_CALL_MCR = "CALL-MCR"
        const val SUB_SERVICE_ID_CALL_NATIONAL = "CALL-NATIONAL"
        const val SUB_SERVICE_ID_CALL_PMI = "CALL-PMI"
        const val SUB_SERVICE_ID_CALL_PMI_SET_PRIVACY = "CALL-PMI-SET-PRIVACY"
        const val SUB_SERVICE_ID_CALL_RBT = "CALL-RBT"
        const val SUB_SERVICE_ID_CALL_ROAM = "CALL-ROAM"
        const val SUB_SERVICE_ID_CALL_SET_HUNTGRP = "CALL-SET-HUNTGRP"
        const val SUB_SERVICE_ID_CALL_SET_LIMIT_NOTIFICATION = "CALL-SET-LIMIT-NOTIFICATION"
        const val SUB_SERVICE_ID_CALL_SET_ROAM = "CALL-SET-ROAM"
        const val SUB_SERVICE_ID_CALL_SET_VAS_DATA = "CALL-SET-VAS-DATA"
        const val SUB_SERVICE_ID_CALL_SET_VAS_LOCK = "CALL-SET-VAS-LOCK"
        const val SUB_SERVICE_ID_CALL_VOIP = "CALL-VOIP"
    }

    /**
     * Unlike the other getters, this returns the whole response content rather than unwrapping a
     * data field.
     */
    suspend fun getEsimInfo(): SimInfoResponseData {
        val serviceCall = CallService::class.createSimpleServiceCall(
            SUB_SERVICE_ID_CALL_ESIM_INFO, SimInfoResponseData::class.java
        )
        // The cast only holds because SimInfoResponseData was given as the response class above;
        // if the content has another type, or is null, the cast throws instead of returning a
        // value.
        return this.middlewareServiceClient.callSimpleWithDefaults(serviceCall = serviceCall, forceCacheDataFetch = false)
            .content as SimInfoResponseData
    }

    /**
     * Reduces the response to a single flag: only data.active is returned and every other field of
     * the hunting group response is dropped.
     */
    suspend fun getHuntingGroupStatus(): Boolean {
        val serviceCall = CallService::class.createSimpleServiceCall(
            SUB_SERVICE_ID_CALL_HUNTGRP, NonMoinHuntingGroupResponseData::class.java
        )
        val response = this.middlewareServiceClient.callSimpleWithDefaults(
            serviceCall = serviceCall, forceCacheDataFetch = false
        )
        return (response.content as NonMoinHuntingGroupResponseData).data.active
    }

    /**
     * Fetches with the CALL-ROAM ID and returns the data part of CallRoamingResponseData, so
     * callers never see the wrapper.
     */
    suspend fun getRoamingNotificationLimits(): CallRoamingData {
        val serviceCall = CallService::class.createSimpleServiceCall(
            SUB_SERVICE_ID_CALL_ROAM, CallRoamingResponseData::class.java
        )
        val response = this.middlewareServiceClient.callSimpleWithDefaults(
            serviceCall = serviceCall, forceCacheDataFetch = false
        )
        return (response.content as CallRoamingResponseData).data
    }

    /**
     * Same pattern as the roaming getter, using the CALL-VOIP ID and unwrapping
     * CallVoipResponseData.data.
     */
    suspend fun getVoip(): CallVoipData {
        val serviceCall = CallService::class.createSimpleServiceCall(
            SUB_SERVICE_ID_CALL_VOIP, CallVoipResponseData::class.java
        )
        val response = this.middlewareServiceClient.callSimpleWithDefaults(
            serviceCall = serviceCall, forceCacheDataFetch = false
        )
        return (response.content as CallVoipResponseData).data
    }

    /**
     * The call is created with the ID only, so the method, body and response class must all be set
     * on it before callSimpleWithDefaults reads it; the client's response is discarded and the
     * method returns Unit.
     */
    suspend fun setHuntingGroupStatus(requestData: SetNonMoinHuntingGroupRequestData) {
        val serviceCall = CallService::class.createSimpleServiceCall(
            SUB_SERVICE_ID_CALL_SET_HUNTGRP
        )
        serviceCall.httpMethod = HttpMethod.POST
        serviceCall.requestData = requestData
        // EmptyResponseData is named as the response class because this setter reads nothing back
        // from the reply.
        serviceCall.responseDataClass = EmptyResponseData::class.java

        this.middlewareServiceClient.callSimpleWithDefaults(serviceCall = serviceCall,
            forceCacheDataFetch = false)
    }

    /**
     * Sends the limit notification settings as a POST body to CALL-SET-LIMIT-NOTIFICATION,
     * following the same steps as setHuntingGroupStatus.
     */
    suspend fun setLimitNotification(requestData: SetLimitNotificationRequestData) {
        val serviceCall = CallService::class.createSimpleServiceCall(
            SUB_SERVICE_ID_CALL_SET_LIMIT_NOTIFICATION
        )
        serviceCall.httpMethod = HttpMethod.POST
        serviceCall.requestData = requestData
        serviceCall.responseDataClass = EmptyResponseData::class.java

        this.middlewareServiceClient.callSimpleWithDefaults(serviceCall = serviceCall,
            forceCacheDataFetch = false)
    }

    /**
     * Posts the privacy request to CALL-PMI-SET-PRIVACY in the same way as the other setters.
     */
    suspend fun setPMIPrivacy(requestData: SetPMIPrivacyRequestData) {
        val serviceCall = CallService::class.createSimpleServiceCall(
            SUB_SERVICE_ID_CALL_PMI_SET_PRIVACY
        )
        serviceCall.httpMethod = HttpMethod.POST
        serviceCall.requestData = requestData
        serviceCall.responseDataClass = EmptyResponseData::class.java

        this.middlewareServiceClient.callSimpleWithDefaults(serviceCall = serviceCall,
            forceCacheDataFetch = false)
    }

    /**
     * Writes roaming notification limits through CALL-SET-ROAM; getRoamingNotificationLimits reads
     * them back through CALL-ROAM.
     */
    suspend fun setRoamingNotificationLimits(requestData: SetRoamingRequestData) {
        val serviceCall = CallService::class.createSimpleServiceCall(
            SUB_SERVICE_ID_CALL_SET_ROAM
        )
        serviceCall.httpMethod = HttpMethod.POST
        serviceCall.requestData = requestData
        serviceCall.responseDataClass = EmptyResponseData::class.java

        this.middlewareServiceClient.callSimpleWithDefaults(serviceCall = serviceCall,
            forceCacheDataFetch = false)
    }

    /**
     * Posts the VAS data status to CALL-SET-VAS-DATA, with the same steps and the same ignored
     * reply as the other setters.
     */
    suspend fun setVasDataStatus(requestData: SetVasDataStatusRequestData) {
        val serviceCall = CallService::class.createSimpleServiceCall(
            SUB_SERVICE_ID_CALL_SET_VAS_DATA
        )
        serviceCall.httpMethod = HttpMethod.POST
        serviceCall.requestData = requestData
        serviceCall.responseDataClass = EmptyResponseData::class.java

        this.middlewareServiceClient.callSimpleWithDefaults(serviceCall = serviceCall,
            forceCacheDataFetch = false)
    }

    /**
     * Posts the VAS lock status to CALL-SET-VAS-LOCK, the last of the six setters that share this
     * pattern.
     */
    suspend fun setVasLockStatus(requestData: SetVasLockStatusRequestData) {
        val serviceCall = CallService::class.createSimpleServiceCall(
            SUB_SERVICE_ID_CALL_SET_VAS_LOCK
        )
        serviceCall.httpMethod = HttpMethod.POST
        serviceCall.requestData = requestData
        serviceCall.responseDataClass = EmptyResponseData::class.java

        this.middlewareServiceClient.callSimpleWithDefaults(serviceCall = serviceCall,
            forceCacheDataFetch = false)
    }
}
