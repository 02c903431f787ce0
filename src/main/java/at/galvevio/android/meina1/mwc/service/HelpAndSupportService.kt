/*
 * Wraps help-and-support endpoints as suspend functions. Each one builds a single request through
 * the inherited createSimpleServiceCall, keyed by a sub-service id. It then fills in parameters,
 * executes the request and returns the response's data payload. The service id and version come
 * from the class annotations. Calls keyed by an article or topic id add the portal query
 * parameter, fixed to the residential value, and then the trimmed id as a path parameter. Rating
 * and search switch to POST and attach request data.
 */
package at.galvevio.android.meina1.mwc.service

import at.galvevio.android.meina1.mwc.core.HttpMethod
import at.galvevio.android.meina1.mwc.core.call.ServiceRequestCall
import at.galvevio.android.meina1.mwc.core.response.EmptyResponseData
import at.galvevio.android.meina1.mwc.service.has.HasArticleDetailsData
import at.galvevio.android.meina1.mwc.service.has.HasArticleDetailsResponseData
import at.galvevio.android.meina1.mwc.service.has.HasOverviewData
import at.galvevio.android.meina1.mwc.service.has.HasOverviewResponseData
import at.galvevio.android.meina1.mwc.service.has.HasRelatedArticleData
import at.galvevio.android.meina1.mwc.service.has.HasRelatedArticleResponseData
import at.galvevio.android.meina1.mwc.service.has.HasSearchArticleData
import at.galvevio.android.meina1.mwc.service.has.HasSearchArticleRequestData
import at.galvevio.android.meina1.mwc.service.has.HasSearchArticleResponseData
import at.galvevio.android.meina1.mwc.service.has.HasSearchAutoCompleteData
import at.galvevio.android.meina1.mwc.service.has.HasSearchAutocompleteResponseData
import at.galvevio.android.meina1.mwc.service.has.HasTopicData
import at.galvevio.android.meina1.mwc.service.has.HasTopicDetailsData
import at.galvevio.android.meina1.mwc.service.has.HasTopicDetailsResponseData
import at.galvevio.android.meina1.mwc.service.has.HasTopicResponseData
import at.galvevio.android.meina1.mwc.service.has.RateArticleRequestData

/**
 * Feeds the ServiceId annotation; each method also names its own sub-service id from the
 * companion.
 */
private const val SERVICE_ID = "HAS"
private const val DEFAULT_SERVICE_VERSION = "2.0"

@ServiceId(id = SERVICE_ID)
@ServiceVersion(version = DEFAULT_SERVICE_VERSION)
class HelpAndSupportService : AbstractService() {
    /**
     * Sub-service ids are public constants; the portal parameter name and its values stay private.
     */
    companion object {
        const val SUB_SERVICE_ID_HAS_ART = "HAS-ART"
        const val SUB_SERVICE_ID_HAS_ART_CONTENT = "HAS-ART-CONTENT"
        const val SUB_SERVICE_ID_HAS_AUTOCOMP = "HAS-SEARCH-AUTOCOMP"
        const val SUB_SERVICE_ID_HAS_OVERVIEW = "HAS-OVERVIEW"
        const val SUB_SERVICE_ID_HAS_RATE_ART = "HAS-RATE-ART"
        const val SUB_SERVICE_ID_HAS_REL_ART = "HAS-REL-ART"
        const val SUB_SERVICE_ID_HAS_SEARCH_ART = "HAS-SEARCH-ART"
        const val SUB_SERVICE_ID_HAS_TPC = "HAS-TPC"
        const val SUB_SERVICE_ID_HAS_TPC_DTL = "HAS-TPC-DTL"
        private const val PARAM_PORTAL = "portal"
        private const val PORTAL_BUSINESS = "BUS"
        private const val PORTAL_RESIDENTIAL = "RES"
    }

    /**
     * Written as an extension on the call so it can run inside the apply blocks below; it always
     * adds portal=RES.
     */
    private fun ServiceRequestCall.addPortalParam() {
        addQueryParam(PARAM_PORTAL, PORTAL_RESIDENTIAL)
    }

    /**
     * Adds the portal parameter before the path parameter and returns only the data of the
     * response wrapper.
     */
    suspend fun getArticleDetails(articleId: String?): HasArticleDetailsData =
            createSimpleServiceCall<HasArticleDetailsResponseData>(subServiceId = SUB_SERVICE_ID_HAS_ART).apply {
                addPortalParam()
                // Trimming turns an id such as " 123 " into "123"; a null id stays null because of
                // the safe call.
                addPathParam(articleId?.trim())
            }.execute<HasArticleDetailsResponseData>().data

    /**
     * Sends no portal or path parameter; the sub-service id alone selects the endpoint.
     */
    suspend fun getOverview(): HasOverviewData =
            createSimpleServiceCall<HasOverviewResponseData>(subServiceId = SUB_SERVICE_ID_HAS_OVERVIEW)
                    .execute<HasOverviewResponseData>().data

    /**
     * Follows the same portal-then-trimmed-id pattern as getArticleDetails, keyed by the
     * related-articles sub-service id.
     */
    suspend fun getRelatedArticles(articleId: String?): HasRelatedArticleData =
            createSimpleServiceCall<HasRelatedArticleResponseData>(subServiceId = SUB_SERVICE_ID_HAS_REL_ART).apply {
                addPortalParam()
                addPathParam(articleId?.trim())
            }.execute<HasRelatedArticleResponseData>().data

    /**
     * Follows the same portal-then-trimmed-id pattern, with a topic id instead of an article id.
     */
    suspend fun getTopicDetails(topicId: String?): HasTopicDetailsData =
            createSimpleServiceCall<HasTopicDetailsResponseData>(subServiceId = SUB_SERVICE_ID_HAS_TPC_DTL).apply {
                addPortalParam()
                addPathParam(topicId?.trim())
            }.execute<HasTopicDetailsResponseData>().data

    /**
     * Like getOverview, this sends no parameters and returns the data payload directly.
     */
    suspend fun getTopicTree(): HasTopicData =
            createSimpleServiceCall<HasTopicResponseData>(subServiceId = SUB_SERVICE_ID_HAS_TPC)
                    .execute<HasTopicResponseData>().data

    /**
     * Returns nothing, because the response type is EmptyResponseData and the result of execute is
     * dropped.
     */
    suspend fun rateArticle(articleId: String?, requestData: RateArticleRequestData?) {
        createSimpleServiceCall<EmptyResponseData>(subServiceId = SUB_SERVICE_ID_HAS_RATE_ART).apply {
            addPortalParam()
            addPathParam(articleId?.trim())
            // POST is set explicitly so the rating in requestData is sent with the call.
            httpMethod = HttpMethod.POST
            setRequestData(requestData)
        }.execute<EmptyResponseData>()
    }

    /**
     * Unlike the calls keyed by an id, search adds no portal parameter; the criteria travel as
     * request data over POST.
     */
    suspend fun searchArticles(requestData: HasSearchArticleRequestData?): HasSearchArticleData =
            createSimpleServiceCall<HasSearchArticleResponseData>(subServiceId = SUB_SERVICE_ID_HAS_SEARCH_ART).apply {
                httpMethod = HttpMethod.POST
                setRequestData(requestData)
            }.execute<HasSearchArticleResponseData>().data

    /**
     * Uses GET with two query parameters; for example, searchTerm "roam" with maxWords 5 yields
     * q=roam and maxWords=5.
     */
    suspend fun findAutocomplete(searchTerm: String?, maxWords: Int): HasSearchAutoCompleteData =
            createSimpleServiceCall<HasSearchAutocompleteResponseData>(subServiceId = SUB_SERVICE_ID_HAS_AUTOCOMP).apply {
                httpMethod = HttpMethod.GET
                // The search term is passed as given, without trimming, unlike the ids in the
                // other calls.
                addQueryParam("q", searchTerm)
                addQueryParam("maxWords", maxWords)
            }.execute<HasSearchAutocompleteResponseData>().data
}
