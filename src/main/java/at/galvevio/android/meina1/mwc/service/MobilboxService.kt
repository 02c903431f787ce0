/*
 * Wraps the MBX middleware service with two reads and two writes, one pair for greetings and one
 * for settings. Each read builds its call through ServiceCallFactory with the expected response
 * class, sends it with callSimple and returns the data field of the typed response. Each write
 * builds a POST call that carries the caller's request data and expects an empty response, then
 * discards the result. No state is kept between calls.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.service.mbx.greetings.MobilboxGreetingsData
import at.galvevio.android.meina1.mwc.service.mbx.greetings.MobilboxGreetingsResponseData
import at.galvevio.android.meina1.mwc.service.mbx.greetings.SetMobilboxGreetingRequestData
import at.galvevio.android.meina1.mwc.service.mbx.settings.MobilboxSettingsData
import at.galvevio.android.meina1.mwc.service.mbx.settings.MobilboxSettingsResponseData
import at.galvevio.android.meina1.mwc.service.mbx.settings.SetMobilboxSettingsRequestData

/**
 * The id and version come from the file-private constants at the bottom. Private top-level
 * declarations are visible only within their file, so each service file in this package can define
 * its own SERVICE_ID without a clash.
 */
@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class MobilboxService : AbstractService() {
    companion object {
        const val SUB_SERVICE_ID_MBX_GREETINGS = "MBX-GRE"
        const val SUB_SERVICE_ID_MBX_SETTINGS = "MBX-SETTINGS"
        const val SUB_SERVICE_ID_MBX_SET_GREETING = "MBX-SET-GRE"
        const val SUB_SERVICE_ID_MBX_SET_SETTINGS = "MBX-SET-SETTINGS"
    }

    @Throws(MiddlewareException::class)
    suspend fun getGreetings(): MobilboxGreetingsData {
        val serviceCall = ServiceCallFactory.createServiceCall(
            MobilboxService::class.java,
            SUB_SERVICE_ID_MBX_GREETINGS,
            MobilboxGreetingsResponseData::class.java
        )
        // The cast targets a non-null type, so content that is null or of another type throws
        // instead of being returned.
        return (middlewareServiceClient.callSimple(serviceCall).content as MobilboxGreetingsResponseData).data
    }

    @Throws(MiddlewareException::class)
    suspend fun getSettings(): MobilboxSettingsData {
        val serviceCall = ServiceCallFactory.createServiceCall(
            MobilboxService::class.java,
            SUB_SERVICE_ID_MBX_SETTINGS,
            MobilboxSettingsResponseData::class.java
        )
        return (middlewareServiceClient.callSimple(serviceCall).content as MobilboxSettingsResponseData).data
    }

    /**
     * Sends the greeting as a POST to MBX-SET-GRE and returns nothing; returning without an
     * exception is the only sign of success.
     */
    @Throws(MiddlewareException::class)
    suspend fun setGreeting(requestData: SetMobilboxGreetingRequestData) {
        val serviceCall = createSimpleServiceCall(MobilboxService::class, SUB_SERVICE_ID_MBX_SET_GREETING).apply {
            httpMethod = HttpMethod.POST
            // Inside apply, the parameter shadows the call's property of the same name, so the
            // this. prefix is what copies the argument onto the call.
            this.requestData = requestData
            responseDataClass = EmptyResponseData::class.java
        }
        middlewareServiceClient.callSimple(serviceCall)
    }

    @Throws(MiddlewareException::class)
    suspend fun setSettings(requestData: SetMobilboxSettingsRequestData) {
        // Same shape as setGreeting; only the sub-service id and the request type differ.
        val request = createSimpleServiceCall(MobilboxService::class, SUB_SERVICE_ID_MBX_SET_SETTINGS).apply {
            httpMethod = HttpMethod.POST
            this.requestData = requestData
            responseDataClass = EmptyResponseData::class.java
        }
        middlewareServiceClient.callSimple(request)
    }
}

private const val SERVICE_ID = "MBX"
private const val DEFAULT_SERVICE_VERSION = "2.0"
