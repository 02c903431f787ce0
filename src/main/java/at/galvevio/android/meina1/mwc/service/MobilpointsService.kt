/*
 * Wraps the MPT middleware service with two reads, one for details and one for a summary. Each
 * builds its call through ServiceCallFactory with its response class, sends it with callSimple and
 * returns the data field of the typed response. The details call always adds queryNext=true. The
 * summary call instead forwards an optional Subscriber to the client.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.mpt.MobilpointsData
import at.galvevio.android.meina1.mwc.service.mpt.MobilpointsDetailData
import at.galvevio.android.meina1.mwc.service.mpt.MobilpointsDetailResponseData
import at.galvevio.android.meina1.mwc.service.mpt.MobilpointsResponseData
import subscriber.Subscriber

@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class MobilpointsService : AbstractService() {
    companion object {
        const val SUB_SERVICE_ID_MPT_DTL = "MPT-DTL"
        const val SUB_SERVICE_ID_MPT_SUM = "MPT-SUM"

        private const val QUERY_PARAMETER_NEXT = "queryNext"
    }

    @Throws(MiddlewareException::class)
    suspend fun getDetails(): MobilpointsDetailData {
        val serviceCall = ServiceCallFactory.createServiceCall(
            MobilpointsService::class.java, SUB_SERVICE_ID_MPT_DTL, MobilpointsDetailResponseData::class.java
        )
        // Adds queryNext with the Boolean true to every details request; callers have no way to
        // omit it.
        serviceCall.addQueryParam(QUERY_PARAMETER_NEXT, true)
        return (middlewareServiceClient.callSimple(serviceCall).content as MobilpointsDetailResponseData).data
    }

    @Throws(MiddlewareException::class)
    suspend fun getSummary(subscriber: Subscriber?): MobilpointsData {
        val serviceCall = ServiceCallFactory.createServiceCall(
            MobilpointsService::class.java, SUB_SERVICE_ID_MPT_SUM, MobilpointsResponseData::class.java
        )
        // The nullable subscriber is passed by name, so a null value reaches callSimple unchanged.
        // The non-null cast throws if the content is missing or of another type.
        return (middlewareServiceClient.callSimple(serviceCall, subscriber = subscriber)
            .content as MobilpointsResponseData).data
    }
}

private const val SERVICE_ID = "MPT"
private const val DEFAULT_SERVICE_VERSION = "2.0"
