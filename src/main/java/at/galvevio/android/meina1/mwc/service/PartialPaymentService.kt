/*
 * Fetches partial payment details from the middleware. It builds a service call for the PPY-INFO
 * sub-service, naming the expected response type, and sends it through middlewareServiceClient
 * with default settings. It then returns the typed payload unwrapped from the response content.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.callSimpleWithDefaults
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.ppy.PartialPaymentData
import at.galvevio.android.meina1.mwc.service.ppy.PartialPaymentResponseData

/**
 * A service for managing partial payments.
 */
@ServiceId("PPY")
@ServiceVersion("1.0")
class PartialPaymentService : AbstractService() {

    companion object {
        const val SUB_SERVICE_ID_PPY_INFO = "PPY-INFO"
    }

    /**
     * Get information about the partial payment
     *
     * @return the partial payment data
     */
    @Throws(MiddlewareException::class)
    suspend fun getPartialPaymentInfo(): PartialPaymentData {
        // The cast fails with an exception unless the content is a PartialPaymentResponseData, and
        // only its data field is returned to the caller.
        return middlewareServiceClient.callSimpleWithDefaults(
                ServiceCallFactory.createServiceCall(
                        PartialPaymentService::class.java, SUB_SERVICE_ID_PPY_INFO,
                        PartialPaymentResponseData::class.java
                )
        ).content.let { it as PartialPaymentResponseData }.data
    }

}
