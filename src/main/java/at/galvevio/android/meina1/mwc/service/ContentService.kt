/*
 * Retrieves content from the middleware in two ways. The generic getContent builds a CONTENT-GET
 * sub-service call, sets the expected response class and path, optionally adds the hms query flag,
 * and returns the data field of the typed response. The String overload sends the given URI as a
 * snippet call with JWT defaults and returns the raw content.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.ServiceData
import at.galvevio.android.meina1.mwc.core.call.SnippetServiceCall
import at.galvevio.android.meina1.mwc.core.callSimpleWithDefaults
import at.galvevio.android.meina1.mwc.core.response.AbstractResponseData

private const val DEFAULT_SERVICE_VERSION: String = "1.0"
private const val SERVICE_ID: String = "CONTENT"

/**
 * Content service. Allows retrieval of html and
 * json content for the displayed application or the web-view.
 */
@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class ContentService : AbstractService() {

    companion object {
        const val HMS_QUERY_PARAMETER = "hms"
        const val SERVICE_PATH_APPS = "apps/v5/featuredApps.json"

        const val SERVICE_PATH_ADD_DELETE_GENERIC_OPTION_ENDING = ".json"
        const val SERVICE_PATH_ADD_GENERIC_OPTION = "text/addGenericOption_"
        const val SERVICE_PATH_DELETE_GENERIC_OPTION = "text/deleteGenericOption_"

        const val SUB_SERVICE_ID_CONTENT_GET = "CONTENT-GET"
    }

    /**
     * Java callers also get an overload without addHmsParameter, which then defaults to false.
     */
    @JvmOverloads
    suspend fun <F : ServiceData, T : AbstractResponseData<*>> getContent(pathParam: String, responseClass: Class<T>, addHmsParameter: Boolean = false): F {
        val callToContentService = ContentService::class.createSimpleServiceCall(SUB_SERVICE_ID_CONTENT_GET)
        callToContentService.responseDataClass = responseClass
        callToContentService.addPathParam(pathParam)
        if (addHmsParameter) {
            callToContentService.addQueryParam(HMS_QUERY_PARAMETER, true)
        }

        // F is never checked against T, so after erasure a mismatched F only fails with a
        // ClassCastException where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return this.middlewareServiceClient
            .callSimpleWithDefaults(callToContentService, false, null)
            .content.let { it as AbstractResponseData<*> }.data as F
    }

    suspend fun getContent(uri: String): String {
        val callToContentService = SnippetServiceCall(uri)
        return this.middlewareServiceClient
            .callWithJwtDefaults(callToContentService, null)
            .content
    }
}
