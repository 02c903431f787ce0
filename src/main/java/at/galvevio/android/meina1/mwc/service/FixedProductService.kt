/*
 * Exposes the fixed-product backend operations as suspend functions. Each method builds a service
 * call for one sub-service ID and sends it through the inherited middlewareServiceClient with
 * callSimpleWithDefaults. The reading methods then cast the response content to the expected
 * wrapper class and return its data. Device info, add and cancel set the HTTP method and payload
 * on a call from createSimpleServiceCall. Available and my products get the response class from
 * ServiceCallFactory instead.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.callSimpleWithDefaults
import at.galvevio.android.meina1.mwc.service.fxdprod.DeviceInfoData
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductAddRequestData
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductAvailContentDataOut
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductAvailableProductResponseData
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductCancelRequestData
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductDeviceInfoData
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductMyProductData
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductMyProductResponseData
import subscriber.Subscriber

private const val SERVICE_ID = "FXDPROD"
private const val DEFAULT_SERVICE_VERSION = "2.0"

@ServiceId(id = "FXDPROD")
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class FixedProductService : AbstractService() {

    companion object {
        @JvmField
        val SUB_SERVICE_ID_FXDPROD_USO = "FXDPROD-USO"

        @JvmField
        val SUB_SERVICE_ID_FXDPROD_ADD = "FXDPROD-ADD"

        @JvmField
        val SUB_SERVICE_ID_FXDPROD_CANCEL = "FXDPROD-CANCEL"

        @JvmField
        val SUB_SERVICE_ID_FXDPROD_UST = "FXDPROD-UST"

        @JvmField
        val SUB_SERVICE_ID_FXDPROD_MYP = "FXDPROD-MYP"

        /**
         * This is the only sub-service ID with its own version annotation, and its 3.0 differs
         * from the class-level 2.0.
         */
        @JvmField
        @ServiceVersion(version = "3.0")
        val SUB_SERVICE_ID_FXDPROD_DEVICE_INFO = "FXDPROD-DEVICE-INFO"

        @JvmField
        val SUB_SERVICE_ID_FXDPROD_AVL = "FXDPROD-AVL"
    }

    suspend fun getDeviceInfo(subscriber: Subscriber): DeviceInfoData {
        val serviceCall =
            createSimpleServiceCall(FixedProductService::class.java, SUB_SERVICE_ID_FXDPROD_DEVICE_INFO)
        serviceCall.setHttpMethod(HttpMethod.GET)
        serviceCall.setResponseDataClass(FixedProductDeviceInfoData::class.java)
        // This is a fixed value, so every device-info request carries forceLoad=true.
        serviceCall.addQueryParam("forceLoad", "true")

        // The cast throws if the content is not a FixedProductDeviceInfoData, so the response
        // class set above must match it.
        val deviceInfoDataOut =
            middlewareServiceClient.callSimpleWithDefaults(serviceCall, true, subscriber).content as FixedProductDeviceInfoData
        return deviceInfoDataOut.data
    }

    suspend fun addProduct(requestData: FixedProductAddRequestData) {
        val serviceCall = createSimpleServiceCall(FixedProductService::class.java, SUB_SERVICE_ID_FXDPROD_ADD)
        serviceCall.setHttpMethod(HttpMethod.POST)
        serviceCall.setRequestData(requestData)

        // The response is discarded, so the method returns Unit once the call finishes. No
        // subscriber is passed here, unlike in cancel.
        middlewareServiceClient.callSimpleWithDefaults(serviceCall, true)
    }

    suspend fun cancelFixedProd(
        requestData: FixedProductCancelRequestData,
        subscriber: Subscriber,
    ) {
        val serviceCall = createSimpleServiceCall(FixedProductService::class.java, SUB_SERVICE_ID_FXDPROD_CANCEL)
        serviceCall.setHttpMethod(HttpMethod.POST)
        serviceCall.setRequestData(requestData)

        // As with add, the response is ignored, but the subscriber is forwarded to the client
        // along with the call.
        middlewareServiceClient.callSimpleWithDefaults(serviceCall, true, subscriber)
    }

    suspend fun getAvailableProducts(): FixedProductAvailContentDataOut {
        // The response class is given to the factory here rather than set afterwards, and no HTTP
        // method or query parameter is set on this call.
        val serviceCall = ServiceCallFactory.createServiceCall(
            null,
            FixedProductService::class.java,SUB_SERVICE_ID_FXDPROD_AVL,
            FixedProductAvailableProductResponseData::class.java
        )

        val availProductRespData = middlewareServiceClient.callSimpleWithDefaults(serviceCall).content as FixedProductAvailableProductResponseData
        return availProductRespData.data
    }

    suspend fun getMyProduct(): FixedProductMyProductData {
        val serviceCall = ServiceCallFactory.createServiceCall(
            null,
            FixedProductService::class.java,SUB_SERVICE_ID_FXDPROD_MYP,
            FixedProductMyProductResponseData::class.java
        )

        // The response class handed to the factory above must match this cast, or it throws.
        return (middlewareServiceClient.callSimpleWithDefaults(serviceCall).content as FixedProductMyProductResponseData).data
    }
}
