/*
 * Fetches fixed-line usage statistics (current, monthly detail and summary, each for data and
 * video) from the middleware and returns the unwrapped payload. Every method follows the same
 * path: build a simple service call for this class and a sub-service id, set the expected response
 * data class, send it through middlewareServiceClient.callSimpleWithDefaults, then cast the
 * response and its content and return the content's data. The detail calls also append year and
 * month as path parameters. The class keeps no state beyond what AbstractService provides.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.response.ServiceResponse
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageCurrentOnlineStatisticsData
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageCurrentOnlineStatisticsResponseData
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageCurrentVideoStatisticsData
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageCurrentVideoStatisticsResponseData
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageDetailDataStatisticsData
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageDetailDataStatisticsResponseData
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageDetailVideoStatisticsData
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageDetailVideoStatisticsResponseData
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageSummaryOnlineStatisticsData
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageSummaryOnlineStatisticsResponseData
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageSummaryVideoStatisticsData
import at.galvevio.android.meina1.mwc.service.fxdusg.FixedUsageSummaryVideoStatisticsResponseData

/**
 * Top-level private constants are visible only in this file, so other service files can declare
 * the same names without clashing.
 */
private const val SERVICE_ID = "FXDUSG"
private const val DEFAULT_SERVICE_VERSION = "1.0"

/**
 * Online-Usageservice (FXDUSG)
 */
@Suppress("UNUSED")
@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class FixedUsageService : AbstractService() {

    /**
     * Each id is passed to createSimpleServiceCall together with FixedUsageService::class to
     * choose the sub-service to call.
     */
    companion object {
        const val SUB_SERVICE_ID_FXDUSG_CUR_DATA = "FXDUSG-CUR-DATA"
        const val SUB_SERVICE_ID_FXDUSG_CUR_VIDEO = "FXDUSG-CUR-VIDEO"
        const val SUB_SERVICE_ID_FXDUSG_DTL_DATA = "FXDUSG-DTL-DATA"
        const val SUB_SERVICE_ID_FXDUSG_DTL_VIDEO = "FXDUSG-DTL-VIDEO"
        const val SUB_SERVICE_ID_FXDUSG_SUM_DATA = "FXDUSG-SUM-DATA"
        const val SUB_SERVICE_ID_FXDUSG_SUM_VIDEO = "FXDUSG-SUM-VIDEO"
    }

    /**
     * No parameters are sent; the result is the data field of the typed response content.
     */
    suspend fun getCurrentOnlineStatistics(): FixedUsageCurrentOnlineStatisticsData {
        val serviceCall = createSimpleServiceCall(FixedUsageService::class, SUB_SERVICE_ID_FXDUSG_CUR_DATA)
        // The cast on the return line depends on this class matching the content type, and a
        // mismatch throws ClassCastException.
        serviceCall.responseDataClass = FixedUsageCurrentOnlineStatisticsResponseData::class.java
        // The cast to ServiceResponse throws ClassCastException if the client returns any other
        // type.
        val response = middlewareServiceClient.callSimpleWithDefaults(
                serviceCall = serviceCall) as ServiceResponse
        return (response.content as FixedUsageCurrentOnlineStatisticsResponseData).data
    }

    suspend fun getCurrentVideoStatistics(): FixedUsageCurrentVideoStatisticsData {
        val serviceCall = createSimpleServiceCall(FixedUsageService::class, SUB_SERVICE_ID_FXDUSG_CUR_VIDEO)
        serviceCall.responseDataClass = FixedUsageCurrentVideoStatisticsResponseData::class.java
        val response = middlewareServiceClient.callSimpleWithDefaults(
                serviceCall = serviceCall) as ServiceResponse
        return (response.content as FixedUsageCurrentVideoStatisticsResponseData).data
    }

    /**
     * Calls the DTL-DATA sub-service for one month, given the year and month.
     */
    suspend fun getDetailOnlineStatistics(year: Int, month: Int): FixedUsageDetailDataStatisticsData {
        val serviceCall = createSimpleServiceCall(FixedUsageService::class, SUB_SERVICE_ID_FXDUSG_DTL_DATA)
        // Path parameters are added in call order, year before month, and Int.toString does no
        // zero-padding, so month 3 is sent as "3", not "03".
        serviceCall.addPathParam(year.toString())
        serviceCall.addPathParam(month.toString())
        serviceCall.responseDataClass = FixedUsageDetailDataStatisticsResponseData::class.java

        val response = middlewareServiceClient.callSimpleWithDefaults(
                serviceCall = serviceCall) as ServiceResponse
        return (response.content as FixedUsageDetailDataStatisticsResponseData).data
    }

    /**
     * Same flow as getDetailOnlineStatistics, but uses the DTL-VIDEO sub-service and its response
     * type.
     */
    suspend fun getDetailVideoStatistics(year: Int, month: Int): FixedUsageDetailVideoStatisticsData {
        val serviceCall = createSimpleServiceCall(FixedUsageService::class, SUB_SERVICE_ID_FXDUSG_DTL_VIDEO)
        serviceCall.addPathParam(year.toString())
        serviceCall.addPathParam(month.toString())
        serviceCall.responseDataClass = FixedUsageDetailVideoStatisticsResponseData::class.java

        val response = middlewareServiceClient.callSimpleWithDefaults(
                serviceCall = serviceCall) as ServiceResponse
        return (response.content as FixedUsageDetailVideoStatisticsResponseData).data
    }

    /**
     * Same flow as getCurrentOnlineStatistics, using the SUM-DATA sub-service.
     */
    suspend fun getSummaryOnlineStatistics(): FixedUsageSummaryOnlineStatisticsData {
        val serviceCall = createSimpleServiceCall(FixedUsageService::class, SUB_SERVICE_ID_FXDUSG_SUM_DATA)
        serviceCall.responseDataClass = FixedUsageSummaryOnlineStatisticsResponseData::class.java
        val response = middlewareServiceClient.callSimpleWithDefaults(
                serviceCall = serviceCall) as ServiceResponse
        return (response.content as FixedUsageSummaryOnlineStatisticsResponseData).data
    }

    /**
     * Same flow as getSummaryVideoStatistics' data counterpart, using the SUM-VIDEO sub-service.
     */
    suspend fun getSummaryVideoStatistics(): FixedUsageSummaryVideoStatisticsData {
        val serviceCall = createSimpleServiceCall(FixedUsageService::class, SUB_SERVICE_ID_FXDUSG_SUM_VIDEO)
        serviceCall.responseDataClass = FixedUsageSummaryVideoStatisticsResponseData::class.java
        val response = middlewareServiceClient.callSimpleWithDefaults(
                serviceCall = serviceCall) as ServiceResponse
        return (response.content as FixedUsageSummaryVideoStatisticsResponseData).data
    }
}
