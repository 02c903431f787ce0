/*
 * Wraps each settings operation of a remote middleware in a suspend function. Each method builds a
 * call with createSimpleServiceCall from this class and one sub-service id, then sets the expected
 * response class. Calls that send a body also attach it and switch to POST. The call goes through
 * middlewareServiceClient.callSimpleWithDefaults, and the returned content is cast to that same
 * response class. The cast throws ClassCastException if the content is of another type. The class
 * holds no state between calls, so the methods can be called in any order.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.service.settings.AutologinStatusData
import at.galvevio.android.meina1.mwc.service.settings.AutologinStatusResponseData
import at.galvevio.android.meina1.mwc.service.settings.CustomNameData
import at.galvevio.android.meina1.mwc.service.settings.GetCustomNameRequestData
import at.galvevio.android.meina1.mwc.service.settings.GetCustomNameResponseData
import at.galvevio.android.meina1.mwc.service.settings.LoginData
import at.galvevio.android.meina1.mwc.service.settings.LoginResponseData
import at.galvevio.android.meina1.mwc.service.settings.SettingData
import at.galvevio.android.meina1.mwc.service.settings.SettingRequestData
import at.galvevio.android.meina1.mwc.service.settings.SettingResponseData
import at.galvevio.android.meina1.mwc.service.settings.SettingsListData
import at.galvevio.android.meina1.mwc.service.settings.SettingsListResponseData
import at.galvevio.android.meina1.mwc.service.settings.TrialSettingData
import at.galvevio.android.meina1.mwc.service.settings.TrialSettingResponseData
import at.galvevio.android.meina1.mwc.service.settings.UpdateFixedAutologinRequestData
import at.galvevio.android.meina1.mwc.service.settings.UpdateLoginRequestData

private const val DEFAULT_SERVICE_VERSION = "1.0"

/**
 * Prefix for every sub-service id below, and the id given to the ServiceId annotation.
 */
private const val SERVICE_ID = "SETTINGS"

@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class SettingsService : AbstractService() {
    companion object {

        /**
         * Each id is the service id plus a suffix, so SUB_SERVICE_ID_GET_ALL_SETTINGS resolves to
         * "SETTINGS-GET-ALL"; these strings select the operation on the middleware.
         */
        const val SUB_SERVICE_ID_GET_SETTING = "$SERVICE_ID-GET"
        const val SUB_SERVICE_ID_SET_SETTINGS = "$SERVICE_ID-SET"
        const val SUB_SERVICE_ID_UPDATE_LOGIN_MOBILE = "$SERVICE_ID-MOB-UPDATE-LOGIN"
        const val SUB_SERVICE_ID_LOGIN_MOBILE = "$SERVICE_ID-MOB-LOGIN"
        const val SUB_SERVICE_ID_ADM_UPDATE_LOGIN = "$SERVICE_ID-ADM-UPDATE-LOGIN"
        const val SUB_SERVICE_ID_ADM_LOGIN = "$SERVICE_ID-ADM-LOGIN"
        const val SUB_SERVICE_ID_IS_TRIAL = "$SERVICE_ID-IS-TRIAL"
        const val SUB_SERVICE_ID_SET_CUSTOM_NAME = "$SERVICE_ID-SET-CUSTOM-NAME"
        const val SUB_SERVICE_ID_GET_CUSTOM_NAME = "$SERVICE_ID-GET-CUSTOM-NAME"
        const val SUB_SERVICE_ID_GET_ALL_SETTINGS = "$SERVICE_ID-GET-ALL"

    }

    /**
     * Returns a list of all settings.
     */
    suspend fun getAllSettings(): SettingsListData =
        middlewareServiceClient.callSimpleWithDefaults(
            createSimpleServiceCall(SettingsService::class, SUB_SERVICE_ID_GET_ALL_SETTINGS).apply {
                responseDataClass = SettingsListResponseData::class.java
            }
        ).let { (it.content as SettingsListResponseData).data }

    /**
     * Sends no request body and unwraps the data field of the response.
     */
    suspend fun getAutologinSettings(): AutologinStatusData =
        middlewareServiceClient.callSimpleWithDefaults(
            createSimpleServiceCall(SettingsService::class, SUB_SERVICE_ID_ADM_LOGIN).apply {
                responseDataClass = AutologinStatusResponseData::class.java
            }
        ).let { (it.content as AutologinStatusResponseData).data }

    /**
     * Unlike the other getters, returns the whole response object instead of unwrapping a data
     * field, so the caller sees everything the response class carries.
     */
    suspend fun getCustomName(data: GetCustomNameRequestData): GetCustomNameResponseData =
        middlewareServiceClient.callSimpleWithDefaults(
            createSimpleServiceCall(SettingsService::class, SUB_SERVICE_ID_GET_CUSTOM_NAME).apply {
                responseDataClass = GetCustomNameResponseData::class.java
                requestData = data
                httpMethod = HttpMethod.POST
            }
        ).content as GetCustomNameResponseData

    /**
     * Uses the mobile login id, whereas getAutologinSettings uses the ADM login id; both send no
     * body and return the unwrapped data.
     */
    suspend fun getLoginStatusMobile(): LoginData =
        middlewareServiceClient.callSimpleWithDefaults(
            createSimpleServiceCall(SettingsService::class, SUB_SERVICE_ID_LOGIN_MOBILE).apply {
                responseDataClass = LoginResponseData::class.java
            }
        ).let { (it.content as LoginResponseData).data }

    /**
     * The key travels in the POST body rather than the path.
     */
    suspend fun getSetting(key: String): SettingData {
        val data = SettingRequestData().apply {
            this.key = key
        }
        // After unwrapping, the requested key is written back onto the returned SettingData. The
        // caller therefore gets an object whose key equals the argument, whatever the response
        // held in that field.
        return middlewareServiceClient.callSimpleWithDefaults(createSimpleServiceCall(SettingsService::class,
                SUB_SERVICE_ID_GET_SETTING).apply {
            responseDataClass = SettingResponseData::class.java
            requestData = data
            httpMethod = HttpMethod.POST
        }).let { (it.content as SettingResponseData).data.apply { this.key = key } }
    }

    /**
     * The argument goes into the path rather than a body, and no HTTP method is set, so the call
     * keeps its default method.
     */
    suspend fun isTrial(trial: String): TrialSettingData =
        middlewareServiceClient.callSimpleWithDefaults(
            createSimpleServiceCall(SettingsService::class,
                SUB_SERVICE_ID_IS_TRIAL).apply {
                addPathParam(trial)
                responseDataClass = TrialSettingResponseData::class.java
            }
        ).let { (it.content as TrialSettingResponseData).data }

    /**
     * Only completion matters here. The result is typed as EmptyResponseData and then discarded,
     * so success shows as normal return and failure as whatever the client throws.
     */
    suspend fun setCustomName(data: CustomNameData) {
        middlewareServiceClient.callSimpleWithDefaults(createSimpleServiceCall(SettingsService::class,
            SUB_SERVICE_ID_SET_CUSTOM_NAME).apply {
            responseDataClass = EmptyResponseData::class.java
            requestData = data
            httpMethod = HttpMethod.POST
        })
    }

    /**
     * Follows the same pattern as setCustomName: a POST of the given SettingData to the SET id,
     * with the empty response dropped.
     */
    suspend fun setSetting(data: SettingData) {
        middlewareServiceClient.callSimpleWithDefaults(createSimpleServiceCall(SettingsService::class,
            SUB_SERVICE_ID_SET_SETTINGS).apply {
            responseDataClass = EmptyResponseData::class.java
            requestData = data
            httpMethod = HttpMethod.POST
        })
    }

    /**
     * Writes the fixed autologin status through the ADM update id; getAutologinSettings reads this
     * status back from the ADM login id.
     */
    suspend fun updateLoginStatusFixed(data: UpdateFixedAutologinRequestData) {
        middlewareServiceClient.callSimpleWithDefaults(createSimpleServiceCall(SettingsService::class,
            SUB_SERVICE_ID_ADM_UPDATE_LOGIN).apply {
            responseDataClass = EmptyResponseData::class.java
            requestData = data
            httpMethod = HttpMethod.POST
        })
    }

    /**
     * Writes the mobile login status; getLoginStatusMobile reads it back from the mobile login id.
     */
    suspend fun updateLoginStatusMobile(data: UpdateLoginRequestData) {
        middlewareServiceClient.callSimpleWithDefaults(createSimpleServiceCall(SettingsService::class,
            SUB_SERVICE_ID_UPDATE_LOGIN_MOBILE).apply {
            responseDataClass = EmptyResponseData::class.java
            requestData = data
            httpMethod = HttpMethod.POST
        })
    }
}
