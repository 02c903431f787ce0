/*
 * Reads and writes the partner block settings through
 * middlewareServiceClient.callSimpleWithDefaults. The read asks the VAS-PARTNER-BLOCKS sub-service
 * for a PartnerBlocksData reply and unwraps its PartnerBlocksModel. The write posts a
 * PartnerBlocksModel to VAS-SET-PARTNER-BLOCKS and discards the empty reply. The class is tagged
 * with service id VAS and version 1.0.
 */
package at.galvevio.android.meina1.mwc.service.vas

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.callSimpleWithDefaults
import at.galvevio.android.meina1.mwc.core.call.ServiceRequestCall
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.service.AbstractService
import at.galvevio.android.meina1.mwc.service.ServiceCallFactory
import at.galvevio.android.meina1.mwc.service.ServiceId
import at.galvevio.android.meina1.mwc.service.ServiceVersion
import at.galvevio.android.meina1.mwc.service.createSimpleServiceCall

private const val SERVICE_ID = "VAS"
private const val DEFAULT_SERVICE_VERSION = "1.0"

@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class ValueAddedService : AbstractService() {
    /**
     * Loads the partner block settings.
     *
     * @return The [PartnerBlocksModel] delivered by the middleware
     */
    suspend fun getPartnerBlocks(): PartnerBlocksModel {
        // Names PartnerBlocksData as the expected response class, which the cast below relies on.
        val serviceCall = ServiceCallFactory.createServiceCall(
            null,
            ValueAddedService::class.java,
            SUB_SERVICE_ID_BENEFITS_VOUCHERS,
            PartnerBlocksData::class.java
        )
        val response = middlewareServiceClient.callSimpleWithDefaults(serviceCall, false, null)
        // The as cast throws ClassCastException if the content is of any other type.
        return (response.content as PartnerBlocksData).data
    }

    suspend fun setPartnerBlocks(requestData: PartnerBlocksModel) {
        val serviceCall: ServiceRequestCall = createSimpleServiceCall(
            ValueAddedService::class,
            SUB_SERVICE_ID_BENEFITS_GET_BENEFITS)
        // Unlike the read, the write sets POST and attaches requestData.
        serviceCall.httpMethod = HttpMethod.POST
        serviceCall.setRequestData(requestData)
        // EmptyResponseData is expected back, so the call's result is not used.
        serviceCall.setResponseDataClass(EmptyResponseData::class.java)
        middlewareServiceClient.callSimpleWithDefaults(serviceCall, false, null)
    }

    companion object {
        const val SUB_SERVICE_ID_BENEFITS_VOUCHERS = "VAS-PARTNER-BLOCKS"
        const val SUB_SERVICE_ID_BENEFITS_GET_BENEFITS = "VAS-SET-PARTNER-BLOCKS"
    }
}
