/*
 * Fetches PUK data from the middleware, either with a plain request or with the customer KKW sent
 * in an extra header. Each method builds a call for its sub-service id, sets the class the
 * response is decoded into, sends it through the inherited middleware client and returns the data
 * field of the typed response.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.MiddlewareHeader
import at.galvevio.android.meina1.mwc.core.request.EmptyRequestData
import at.galvevio.android.meina1.mwc.service.puk.PukData
import at.galvevio.android.meina1.mwc.service.puk.PukResponseData

/**
 * These two constants feed the ServiceVersion and ServiceId annotations on the class below.
 */
private const val DEFAULT_SERVICE_VERSION: String = "1.0"
private const val SERVICE_ID: String = "PUK"

/**
 * A MWC service to access PUK services
 */
@ServiceId(SERVICE_ID)
@ServiceVersion(DEFAULT_SERVICE_VERSION)
class PukService : AbstractService() {

    /**
     * Get the PUKs
     */
    suspend fun getPuks(): PukData {
        val serviceCall = createSimpleServiceCall(
            PukService::class,
            SUB_SERVICE_ID_PUK)
        serviceCall.setResponseDataClass(PukResponseData::class.java)
        val client = middlewareServiceClient
        val response = client.callSimple(serviceCall)
        // The cast must match the class set two lines up; null or differently typed content makes
        // it throw.
        return (response.content as PukResponseData).data
    }

    /**
     * Get the PUKs for the given KKW
     */
    suspend fun getPuksWithKkw(kkw: String): PukData {
        val serviceCall = createSimpleServiceCall(
            PukService::class,
            SUB_SERVICE_ID_PUK_KKW)
        // Apart from the sub-service id, this header is the only difference from getPuks.
        serviceCall.addAdditionalHeader(MiddlewareHeader.CUSTOMER_KKW.getName(), kkw)
        serviceCall.setResponseDataClass(PukResponseData::class.java)
        val client = middlewareServiceClient
        val response = client.callSimple(serviceCall)
        return (response.content as PukResponseData).data
    }

    companion object {
        /** PUK service */
        const val SUB_SERVICE_ID_PUK = "PUK"
        /** PUK with KKW service */
        const val SUB_SERVICE_ID_PUK_KKW = "PUK-KKW"
    }
}
