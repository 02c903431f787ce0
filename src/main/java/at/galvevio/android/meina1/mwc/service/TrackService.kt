package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.callSimpleWithDefaults
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.service.trk.TrackActionRequestData

/**
 * Must stay a compile-time const, because it is passed as an annotation argument.
 */
private const val SERVICE_ID = "TRK"

private const val DEFAULT_SERVICE_VERSION = "1.0"

/**
 * Service for sending track actions to the server.
 */
@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class TrackService : AbstractService() {

    /**
     * Calls the request to send a track action to the server.
     * @param requestData the request data of the track action
     */
    suspend fun trackAction(requestData: TrackActionRequestData) {
        with(createSimpleServiceCall(TrackService::class, SUB_SERVICE_ID_TRK_ACTION)) {
            httpMethod = HttpMethod.POST
            // Qualified with this: inside with, a bare requestData means the read-only parameter,
            // so the assignment would not compile.
            this.requestData = requestData
            responseDataClass = EmptyResponseData::class.java
            middlewareServiceClient.callSimpleWithDefaults(this)
        }
    }

    companion object {
        const val SUB_SERVICE_ID_TRK_ACTION = "TRK-ACTION"
    }
}
