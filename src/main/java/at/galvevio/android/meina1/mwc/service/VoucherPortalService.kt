/*
 * Fetches or redeems one voucher through the middleware client. Each method builds a call tagged
 * with this class's service id and a sub-service id, appends the voucher id to the path, names the
 * expected response class and returns that response's data field.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.service.vp.VoucherDetailsData
import at.galvevio.android.meina1.mwc.service.vp.VoucherDetailsResponseData
import at.galvevio.android.meina1.mwc.service.vp.VoucherRedeemData
import at.galvevio.android.meina1.mwc.service.vp.VoucherRedeemResponseData

private const val DEFAULT_SERVICE_VERSION = "1.0"
private const val SERVICE_ID = "VP"

@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class VoucherPortalService : AbstractService() {

    companion object {
        const val SUB_SERVICE_ID_GET_VOUCHER_DTL = "VP-GET-VOUCHER-DTL"
        const val SUB_SERVICE_ID_RDM_VOUCHER = "VP-RDM-VOUCHER"
        const val SUB_SERVICE_ID_GET_LINK = "VP-GET-LINK"

        private const val VOUCHER_ID_QUERY_PARAMETER = "voucherId"
    }

    suspend fun getVoucherDetails(voucherId: String): VoucherDetailsData {
        val call = createSimpleServiceCall(VoucherPortalService::class, SUB_SERVICE_ID_GET_VOUCHER_DTL
        )
        call.setHttpMethod(HttpMethod.GET)
        call.addPathParam(voucherId)
        // This class must match the cast below: if the content is of another type, the `as` cast
        // throws ClassCastException.
        call.setResponseDataClass(VoucherDetailsResponseData::class.java)
        val testData = middlewareServiceClient.callSimpleWithDefaults(call)

        return (testData.content as VoucherDetailsResponseData).data
    }

    /**
     * Follows the same steps as getVoucherDetails, but with the redeem sub-service id and the
     * redeem response class.
     */
    suspend fun redeemVoucher(voucherId: String): VoucherRedeemData {
        val call = createSimpleServiceCall(VoucherPortalService::class, SUB_SERVICE_ID_RDM_VOUCHER
        )
        call.setHttpMethod(HttpMethod.GET)
        call.addPathParam(voucherId)
        call.setResponseDataClass(VoucherRedeemResponseData::class.java)
        val testData = middlewareServiceClient.callSimpleWithDefaults(call)

        return (testData.content as VoucherRedeemResponseData).data
    }

}
