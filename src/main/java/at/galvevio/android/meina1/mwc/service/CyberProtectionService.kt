/*
 * Wraps the "CYPI" middleware service in four suspend calls, one for each sub-service id. The
 * three reads build a call through ServiceCallFactory with a null first argument, this class and
 * the expected response class. Each read sends the call with the inherited
 * middlewareServiceClient, then casts the content and returns its data. The order call starts from
 * createSimpleServiceCall instead and sets POST, its body and an empty response type before
 * sending. Any MiddlewareException from the client reaches the caller unchanged.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.callSimpleWithDefaults
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.service.cypi.GetAvilableCyberProtectionInsuranceResponseData
import at.galvevio.android.meina1.mwc.service.cypi.GetAvilableCyberProtectionInsurancesData
import at.galvevio.android.meina1.mwc.service.cypi.GetMyCyberProtectionInsuranceData
import at.galvevio.android.meina1.mwc.service.cypi.GetMyCyberProtectionInsuranceDetailsData
import at.galvevio.android.meina1.mwc.service.cypi.GetMyCyberProtectionInsuranceDetailsResponseData
import at.galvevio.android.meina1.mwc.service.cypi.GetMyCyberProtectionInsuranceResponseData
import at.galvevio.android.meina1.mwc.service.cypi.OrderCyberProtectionInsuranceRequestData

/**
 * Top-level private, so it is visible only in this file and does not clash with the same name in
 * the other service files.
 */
private const val SERVICE_ID = "CYPI"

private const val DEFAULT_SERVICE_VERSION = "1.0"

@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class CyberProtectionService : AbstractService() {

    /**
     * Public so callers can refer to a sub-service by name; every id starts with the "CYPI-"
     * prefix of SERVICE_ID.
     */
    companion object {
        const val SUB_SERVICE_ID_CYPI_AVL = "CYPI-AVL"
        const val SUB_SERVICE_ID_CYPI_MY = "CYPI-MY"
        const val SUB_SERVICE_ID_CYPI_MY_DTL = "CYPI-MY-DTL"
        const val SUB_SERVICE_ID_CYPI_ORDER = "CYPI-ORDER"
    }

    @Throws(MiddlewareException::class)
    suspend fun getAvilableCyberProtectionInsurances(): GetAvilableCyberProtectionInsurancesData {
        val call = ServiceCallFactory.createServiceCall(
            null,
            CyberProtectionService::class.java,
            SUB_SERVICE_ID_CYPI_AVL,
            GetAvilableCyberProtectionInsuranceResponseData::class.java
        )

        val response = middlewareServiceClient.callSimpleWithDefaults(call)
        // The cast assumes the content is an instance of the response class given to the factory;
        // content of any other type throws ClassCastException here.
        return (response.content as GetAvilableCyberProtectionInsuranceResponseData).data
    }

    @Throws(MiddlewareException::class)
    suspend fun getMyCyberProtectionInsurance(): GetMyCyberProtectionInsuranceData {
        val call = ServiceCallFactory.createServiceCall(
            null,
            CyberProtectionService::class.java,
            SUB_SERVICE_ID_CYPI_MY,
            GetMyCyberProtectionInsuranceResponseData::class.java
        )

        val response = middlewareServiceClient.callSimpleWithDefaults(call)
        return (response.content as GetMyCyberProtectionInsuranceResponseData).data
    }

    @Throws(MiddlewareException::class)
    suspend fun getMyCyberProtectionInsuranceDetails(): GetMyCyberProtectionInsuranceDetailsData {
        val call = ServiceCallFactory.createServiceCall(
            null,
            CyberProtectionService::class.java,
            SUB_SERVICE_ID_CYPI_MY_DTL,
            GetMyCyberProtectionInsuranceDetailsResponseData::class.java
        )

        val response = middlewareServiceClient.callSimpleWithDefaults(call)
        return (response.content as GetMyCyberProtectionInsuranceDetailsResponseData).data
    }

    @Throws(MiddlewareException::class)
    suspend fun orderCyberProtectionInsuranceRequest(requestData: OrderCyberProtectionInsuranceRequestData) {
        // Takes the Kotlin class through named arguments, unlike the Java class the reads pass to
        // the factory.
        val call = createSimpleServiceCall(
            serviceClass = CyberProtectionService::class,
            subServiceId = SUB_SERVICE_ID_CYPI_ORDER
        )

        call.apply {
            httpMethod = HttpMethod.POST
            this.requestData = requestData
            responseDataClass = EmptyResponseData::class.java
        }

        // The response is dropped, so returning without an exception is the only sign that the
        // order went through.
        middlewareServiceClient.callSimpleWithDefaults(call)
    }

}
