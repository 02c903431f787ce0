/*
 * Exposes the "TRF" middleware service, version "4.0", as suspend functions for changing a tariff,
 * listing available tariffs, reading the current tariff and loading device info. Every method
 * creates a new call for one sub-service ID. It then configures the HTTP method, body, headers,
 * query parameters and response class, and only after that passes the call to
 * middlewareServiceClient.callSimpleWithDefaults, so all configuration has to be finished before
 * that line. The KKW variants differ from their plain counterparts only by sub-service ID and an
 * extra CUSTOMER_KKW header carrying the caller's value. Read methods cast the response content
 * and return its data field.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.MiddlewareHeader
import at.galvevio.android.meina1.mwc.core.callSimpleWithDefaults
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.service.fxdprod.DeviceInfoData
import at.galvevio.android.meina1.mwc.service.fxdprod.FixedProductDeviceInfoData
import at.galvevio.android.meina1.mwc.service.trf.AvailableTariffsData
import at.galvevio.android.meina1.mwc.service.trf.AvailableTariffsResponseData
import at.galvevio.android.meina1.mwc.service.trf.ChangeTariffRequestData
import at.galvevio.android.meina1.mwc.service.trf.MyTariffData
import at.galvevio.android.meina1.mwc.service.trf.MyTariffResponseData
import subscriber.Subscriber

private const val SERVICE_ID = "TRF"

private const val DEFAULT_SERVICE_VERSION = "4.0"

@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class TariffService : AbstractService() {

    suspend fun changeTariff(requestData: ChangeTariffRequestData) {
        val call = createSimpleServiceCall(serviceClass = TariffService::class, subServiceId = SUB_SERVICE_ID_TRF_CHG)
        call.httpMethod = HttpMethod.POST
        call.requestData = requestData
        call.responseDataClass = EmptyResponseData::class.java
        // The response is not read; with EmptyResponseData as the response class the function only
        // waits for the call to finish.
        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    suspend fun changeTariffWithKKW(requestData: ChangeTariffRequestData, kkw: String) {
        val call = createSimpleServiceCall(serviceClass = TariffService::class, subServiceId = SUB_SERVICE_ID_TRF_CHG_KKW)
        // The caller's kkw value is sent as-is in the CUSTOMER_KKW header, with no check here for
        // an empty string.
        call.addAdditionalHeader(MiddlewareHeader.CUSTOMER_KKW.getName(), kkw)
        call.httpMethod = HttpMethod.POST
        call.requestData = requestData
        call.responseDataClass = EmptyResponseData::class.java
        middlewareServiceClient.callSimpleWithDefaults(call)
    }

    suspend fun getAvailableTariffs(): AvailableTariffsData {
        val call = createSimpleServiceCall(serviceClass = TariffService::class, subServiceId = SUB_SERVICE_ID_TRF_AVL)
        call.responseDataClass = AvailableTariffsResponseData::class.java
        return (middlewareServiceClient.callSimpleWithDefaults(call).content as AvailableTariffsResponseData).data
    }

    suspend fun getAvailableTariffsWithKKW(kkw: String): AvailableTariffsData {
        val call = createSimpleServiceCall(serviceClass = TariffService::class, subServiceId = SUB_SERVICE_ID_TRF_AVL_KKW)
        call.addAdditionalHeader(MiddlewareHeader.CUSTOMER_KKW.getName(), kkw)
        call.responseDataClass = AvailableTariffsResponseData::class.java
        return (middlewareServiceClient.callSimpleWithDefaults(call).content as AvailableTariffsResponseData).data
    }

    /**
     * Unlike the other methods, this one passes true and the nullable subscriber as extra
     * arguments to callSimpleWithDefaults. It also casts the content to FixedProductDeviceInfoData
     * from the fxdprod package rather than a TRF response class.
     */
    suspend fun getDeviceInfo(subscriber: Subscriber?): DeviceInfoData {
        val call = createSimpleServiceCall(serviceClass = TariffService::class, subServiceId = SUB_SERVICE_ID_DEVICE_INFO)
        call.httpMethod = HttpMethod.GET
        call.responseDataClass = FixedProductDeviceInfoData::class.java
        // The forceLoad query parameter is sent as the string "true" on every call; callers cannot
        // turn it off.
        call.addQueryParam("forceLoad", "true")
        return (middlewareServiceClient.callSimpleWithDefaults(call, true, subscriber).content as FixedProductDeviceInfoData).data
    }

    suspend fun getMyTariff(): MyTariffData {
        val call = createSimpleServiceCall(serviceClass = TariffService::class, subServiceId = SUB_SERVICE_ID_TRF_MYT)
        call.responseDataClass = MyTariffResponseData::class.java
        return (middlewareServiceClient.callSimpleWithDefaults(call).content as MyTariffResponseData).data
    }

    companion object {
        const val SUB_SERVICE_ID_TRF_AVL = "TRF-AVL"
        const val SUB_SERVICE_ID_TRF_AVL_KKW = "TRF-AVL-KKW"
        const val SUB_SERVICE_ID_TRF_CHG = "TRF-CHG"
        const val SUB_SERVICE_ID_TRF_CHG_KKW = "TRF-CHG-KKW"
        const val SUB_SERVICE_ID_TRF_MYT = "TRF-MYT"
        const val SUB_SERVICE_ID_TRF_MYT_NAME = "TRF-MYT-NAME"
        const val SUB_SERVICE_ID_DEVICE_INFO = "TRF-DEVICE-INFO"
    }
}
