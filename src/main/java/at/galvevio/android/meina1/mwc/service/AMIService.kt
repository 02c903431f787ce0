/*
 * Requests the AMI status for a flag: getAMIStatus builds a GET call for the AMI-GET sub-service,
 * appends the flag as a path parameter, sends it with the product and subscriber context, and
 * unwraps the typed response's data.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.service.ami.AMIData
import at.galvevio.android.meina1.mwc.service.ami.AMIResponseData
import subscriber.Subscriber

private const val SERVICE_ID = "AMI"
private const val DEFAULT_SERVICE_VERSION = "1.0"

@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class AMIService : AbstractService() {

    companion object {
        const val SUB_SERVICE_ID_GET_AMI = "AMI-GET"
    }

    suspend fun getAMIStatus(flag: String, productRelated: Boolean, subscriber: Subscriber?): AMIData {
        val call = createSimpleServiceCall(AMIService::class.java, SUB_SERVICE_ID_GET_AMI)
        call.httpMethod = HttpMethod.GET
        call.addPathParam(flag)
        // This must be set before sending so that the cast of the content below matches; any other
        // content type would throw a ClassCastException.
        call.responseDataClass = AMIResponseData::class.java

        return (middlewareServiceClient.callSimple(call, productRelated, subscriber).content as AMIResponseData).data
    }
}
