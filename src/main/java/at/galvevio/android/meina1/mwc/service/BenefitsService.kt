/*
 * Exposes the BENEFITS middleware service, version 1.0, as two read-only suspend calls. Each call
 * is built with createSimpleServiceCall from this class and a sub-service id. It is told which
 * wrapper class to decode, sent through middlewareServiceClient.callSimple, and unwrapped to its
 * data field. Neither method sets an HTTP method or request data.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.benefits.BenefitsData
import at.galvevio.android.meina1.mwc.service.benefits.BenefitsGetBenefitsData
import at.galvevio.android.meina1.mwc.service.benefits.BenefitsGetVoucherData
import at.galvevio.android.meina1.mwc.service.benefits.BenefitsGetVouchersData

@ServiceId(id = "BENEFITS")
@ServiceVersion(version = "1.0")
class BenefitsService : AbstractService() {

    @Throws(MiddlewareException::class)
    suspend fun getBenefits(): BenefitsData {
        val serviceCall = createSimpleServiceCall(BenefitsService::class, SUB_SERVICE_ID_BENEFITS_GET_BENEFITS)
        serviceCall.responseDataClass = BenefitsGetBenefitsData::class.java
        // The content must be an instance of the class set as responseDataClass, or the cast on
        // the next line throws.
        val callResponse = middlewareServiceClient.callSimple(serviceCall)
        return (callResponse.content as BenefitsGetBenefitsData).data
    }

    @Throws(MiddlewareException::class)
    suspend fun getVouchers(): BenefitsGetVouchersData {
        val serviceCall = createSimpleServiceCall(BenefitsService::class, SUB_SERVICE_ID_BENEFITS_VOUCHERS)
        // The singular-named BenefitsGetVoucherData is the wrapper that gets decoded. Its data is
        // the plural-named BenefitsGetVouchersData that this method returns.
        serviceCall.responseDataClass = BenefitsGetVoucherData::class.java
        val callResponse = middlewareServiceClient.callSimple(serviceCall)
        return (callResponse.content as BenefitsGetVoucherData).data
    }

    companion object {
        const val SUB_SERVICE_ID_BENEFITS_GET_BENEFITS = "BENEFITS-GET-BENEFITS"
        const val SUB_SERVICE_ID_BENEFITS_VOUCHERS = "BENEFITS-VOUCHERS"
    }
}
