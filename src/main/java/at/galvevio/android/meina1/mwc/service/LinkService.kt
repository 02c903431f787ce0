/*
 * Reads three link-related resources from the LINK middleware service, all with GET. Each method
 * configures a simple service call for its sub-service ID, runs it with the client's defaults, and
 * returns the data field of the response wrapper named in responseDataClass. No state is kept
 * between calls.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.service.link.LinkData
import at.galvevio.android.meina1.mwc.service.link.LinkIdentityAdminData
import at.galvevio.android.meina1.mwc.service.link.LinkIdentityAdminResponseData
import at.galvevio.android.meina1.mwc.service.link.LinkPossibleData
import at.galvevio.android.meina1.mwc.service.link.LinkPossibleResponseData
import at.galvevio.android.meina1.mwc.service.link.LinkRequestData
import at.galvevio.android.meina1.mwc.service.link.LinkResponseData

/**
 * Private top-level constants are scoped to their file, so this file and the other services in the
 * package can each define DEFAULT_SERVICE_VERSION and SERVICE_ID without clashing.
 */
private const val DEFAULT_SERVICE_VERSION = "1.0"
private const val SERVICE_ID = "LINK"

@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class LinkService : AbstractService() {

    suspend fun getAvailableLinks(): LinkData {
        // A default-constructed request body goes with this GET call; the other two methods here
        // attach none.
        val requestData = LinkRequestData()
        val simpleServiceCall = createSimpleServiceCall(LinkService::class, SUB_SERVICE_ID_LINK_AVL).apply {

            httpMethod = HttpMethod.GET
            // Qualified with this so that the call's property is set rather than the local val of
            // the same name.
            this.requestData = requestData
            responseDataClass = LinkResponseData::class.java
        }

        // Returns non-locally from the lambda; since nothing follows this statement, content must
        // not return normally on any other path.
        middlewareServiceClient.callSimpleWithDefaults(simpleServiceCall).content<LinkResponseData> { response ->
            return response.data
        }
    }

    suspend fun getIdentityAdmin(): LinkIdentityAdminData {
        val simpleServiceCall = createSimpleServiceCall(LinkService::class, SUB_SERVICE_ID_LINK_IDENTITY_ADMIN).apply {

            httpMethod = HttpMethod.GET
            responseDataClass = LinkIdentityAdminResponseData::class.java
        }

        middlewareServiceClient.callSimpleWithDefaults(simpleServiceCall).content<LinkIdentityAdminResponseData> { response ->
            return response.data
        }
    }

    suspend fun getLinkPossible(): LinkPossibleData {
        val simpleServiceCall = createSimpleServiceCall(LinkService::class, SUB_SERVICE_ID_LINK_POSSIBLE).apply {

            httpMethod = HttpMethod.GET
            responseDataClass = LinkPossibleResponseData::class.java
        }

        middlewareServiceClient.callSimpleWithDefaults(simpleServiceCall).content<LinkPossibleResponseData> { response ->
            return response.data
        }
    }

    companion object {
        const val SUB_SERVICE_ID_LINK_AVL = "LINK-AVL"
        const val SUB_SERVICE_ID_LINK_IDENTITY_ADMIN = "LINK-IDENTITY-ADMIN"
        const val SUB_SERVICE_ID_LINK_POSSIBLE = "LINK-POSSIBLE"
    }

}
