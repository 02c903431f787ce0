/*
 * Queries open track-and-trace cases from the "TNT" middleware service for one kums value and
 * returns the data field of the cast response. The single method sends a GET with kums and detail
 * query parameters.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.callSimpleWithDefaults
import at.galvevio.android.meina1.mwc.service.tnt.TrackAndTraceOpenCasesData
import at.galvevio.android.meina1.mwc.service.tnt.TrackAndTraceOpenCasesResponseData

private const val SERVICE_ID = "TNT"

private const val DEFAULT_SERVICE_VERSION = "1.0"

@ServiceId(id = "TNT")
@ServiceVersion(version = "1.0")
class TrackAndTraceService : AbstractService() {

    suspend fun getTntOpenCases(kums: String): TrackAndTraceOpenCasesData {
        val call = createSimpleServiceCall(serviceClass = TrackAndTraceService::class, subServiceId = SUB_SERVICE_ID_TNT_OPEN_CASES)
        call.httpMethod = HttpMethod.GET
        call.responseDataClass = TrackAndTraceOpenCasesResponseData::class.java
        call.addQueryParam(KUMS, kums)
        // detail is fixed to false here; no argument lets a caller change it.
        call.addQueryParam(DETAIL, false)
        return (middlewareServiceClient.callSimpleWithDefaults(call).content as TrackAndTraceOpenCasesResponseData).data
    }

    companion object {
        const val SUB_SERVICE_ID_TNT_OPEN_CASES = "TNT-OPEN-CASES"
        const val KUMS = "kums"
        const val DETAIL = "detail"
    }
}
