/*
 * Exposes the BFREETRF middleware service, version 2.0, as suspend methods, one for each
 * sub-service id in the companion object. Each method builds a call with createSimpleServiceCall
 * from this class and a sub-service id, then names the wrapper class the response is decoded into.
 * It passes the call to middlewareServiceClient.callSimple. Read methods return the wrapper's data
 * field. Write methods also switch to POST and attach the caller's request object. The class
 * declares no fields of its own, and @Throws exposes MiddlewareException as a checked exception to
 * Java callers.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.service.bfree.AvailablePrepaidTariffData
import at.galvevio.android.meina1.mwc.service.bfree.AvailablePrepaidTariffResponseData
import at.galvevio.android.meina1.mwc.service.bfree.ChangePrepaidTariffAboRequestData
import at.galvevio.android.meina1.mwc.service.bfree.ChangePrepaidTariffRequestData
import at.galvevio.android.meina1.mwc.service.bfree.ChargeMsisdnData
import at.galvevio.android.meina1.mwc.service.bfree.ChargeMsisdnResponseData
import at.galvevio.android.meina1.mwc.service.bfree.ChargeVoucherData
import at.galvevio.android.meina1.mwc.service.bfree.ChargeVoucherRequestData
import at.galvevio.android.meina1.mwc.service.bfree.ChargeVoucherResponseData
import at.galvevio.android.meina1.mwc.service.bfree.MyTariffPrepaidData
import at.galvevio.android.meina1.mwc.service.bfree.MyTariffPrepaidResponseData
import at.galvevio.android.meina1.mwc.service.bfree.MyTariffSummaryData
import at.galvevio.android.meina1.mwc.service.bfree.MyTariffSummaryResponseData

/**
 * These strings are the same values as SERVICE_ID and DEFAULT_SERVICE_VERSION in
 * BFreeTariffServiceKt.kt.
 */
@ServiceId(id = "BFREETRF")
@ServiceVersion(version = "2.0")
class BFreeTariffService : AbstractService() {

    @Throws(MiddlewareException::class)
    suspend fun getAvailableTariffs(): AvailablePrepaidTariffData {
        val serviceCall = createSimpleServiceCall(BFreeTariffService::class, SUB_SERVICE_ID_BFREETRF_AVL)
        // This class must be the one the return line casts content to, or the `as` cast throws
        // ClassCastException.
        serviceCall.responseDataClass = AvailablePrepaidTariffResponseData::class.java
        val responseData = middlewareServiceClient.callSimple(serviceCall)
        // The response content is a wrapper, and only its data payload reaches the caller.
        return (responseData.content as AvailablePrepaidTariffResponseData).data
    }

    @Throws(MiddlewareException::class)
    suspend fun getMyTariffSummary(): MyTariffSummaryData {
        // This follows the same read pattern as getAvailableTariffs, with a different sub-service
        // id and wrapper class.
        val serviceCall = createSimpleServiceCall(BFreeTariffService::class, SUB_SERVICE_ID_BFREETRF_MYT_SUM)
        serviceCall.responseDataClass = MyTariffSummaryResponseData::class.java
        val responseData = middlewareServiceClient.callSimple(serviceCall)
        return (responseData.content as MyTariffSummaryResponseData).data
    }

    @Throws(MiddlewareException::class)
    suspend fun getMyTariff(): MyTariffPrepaidData {
        val serviceCall = createSimpleServiceCall(BFreeTariffService::class, SUB_SERVICE_ID_BFREETRF_MYP)
        serviceCall.responseDataClass = MyTariffPrepaidResponseData::class.java
        val responseData = middlewareServiceClient.callSimple(serviceCall)
        return (responseData.content as MyTariffPrepaidResponseData).data
    }

    @Throws(MiddlewareException::class)
    suspend fun changeTariff(requestData: ChangePrepaidTariffRequestData) {
        val serviceCall = createSimpleServiceCall(BFreeTariffService::class, SUB_SERVICE_ID_BFREETRF_CHG)
        // Write calls use POST and carry the caller's object as requestData.
        serviceCall.httpMethod = HttpMethod.POST
        serviceCall.requestData = requestData
        // There is no payload to return, so the method yields Unit and reports failure only by
        // throwing.
        serviceCall.responseDataClass = EmptyResponseData::class.java
        middlewareServiceClient.callSimple(serviceCall)
    }

    @Throws(MiddlewareException::class)
    suspend fun chargeVoucher(requestData: ChargeVoucherRequestData): ChargeVoucherData {
        // This is a POST call that also decodes a result, unlike changeTariff and changeTariffAbo.
        val serviceCall = createSimpleServiceCall(BFreeTariffService::class, SUB_SERVICE_ID_BFREETRF_CHRG_VOU)
        serviceCall.httpMethod = HttpMethod.POST
        serviceCall.requestData = requestData
        serviceCall.responseDataClass = ChargeVoucherResponseData::class.java
        val responseData = middlewareServiceClient.callSimple(serviceCall)
        // The ChargeVoucherResponseData here must match the responseDataClass set above for the
        // cast to hold.
        return (responseData.content as ChargeVoucherResponseData).data
    }

    @Throws(MiddlewareException::class)
    suspend fun changeTariffAbo(requestData: ChangePrepaidTariffAboRequestData) {
        // This differs from changeTariff only in the sub-service id and the request type it sends.
        val serviceCall = createSimpleServiceCall(BFreeTariffService::class, SUB_SERVICE_ID_BFREETRF_ABO)
        serviceCall.httpMethod = HttpMethod.POST
        serviceCall.requestData = requestData
        serviceCall.responseDataClass = EmptyResponseData::class.java
        middlewareServiceClient.callSimple(serviceCall)
    }

    @Throws(MiddlewareException::class)
    suspend fun chargeMsisdn(): ChargeMsisdnData {
        // Unlike chargeVoucher, this sends no request data and leaves the HTTP method as
        // createSimpleServiceCall set it, yet still returns a decoded result.
        val serviceCall = createSimpleServiceCall(BFreeTariffService::class, SUB_SERVICE_ID_BFREETRF_CHRG_MSISDN)
        serviceCall.responseDataClass = ChargeMsisdnResponseData::class.java
        val responseData = middlewareServiceClient.callSimple(serviceCall)
        return (responseData.content as ChargeMsisdnResponseData).data
    }

    /**
     * These are public sub-service ids, each formed from the BFREETRF service id plus a hyphenated
     * suffix.
     */
    companion object {
        const val SUB_SERVICE_ID_BFREETRF_AVL = "BFREETRF-AVL"
        const val SUB_SERVICE_ID_BFREETRF_MYT_SUM = "BFREETRF-MYT-SUM"
        const val SUB_SERVICE_ID_BFREETRF_MYP = "BFREETRF-MYP"
        const val SUB_SERVICE_ID_BFREETRF_CHG = "BFREETRF-CHG"
        const val SUB_SERVICE_ID_BFREETRF_CHRG_VOU = "BFREETRF-CHRG-VOU"
        const val SUB_SERVICE_ID_BFREETRF_ABO = "BFREETRF-ABO"
        const val SUB_SERVICE_ID_BFREETRF_CHRG_MSISDN = "BFREETRF-CHRG-MSISDN"
        const val SUB_SERVICE_ID_BFREETRF_MYT_COMFORTCHRG = "BFREETRF-MYT-COMFORTCHRG"
        const val SUB_SERVICE_ID_BFREETRF_CHRG_COMFORT_SET = "BFREETRF-CHRG-COMFORT-SET"
        const val SUB_SERVICE_ID_BFREETRF_CHRG_COMFORT_DEL = "BFREETRF-CHRG-COMFORT-DEL"
        const val SUB_SERVICE_ID_BFREETRF_NOTIFICATION_SET = "BFREETRF-NOTIFICATION-SET"
        const val SUB_SERVICE_ID_BFREETRF_CAMPAIGN_ACTION = "BFREETRF-CAMPAIGN-ACTION"
    }
}
