/*
 * Loads help-and-support content from two services resolved through ServiceLocator and converts
 * the results into the app's list, topic, article and batch models. Each suspend method makes one
 * or two service calls, copies fields into new model objects and returns them, so nothing is
 * cached between calls. Every method except rateArticle lets MiddlewareException propagate to the
 * caller, while rateArticle catches it and only logs it. Apart from the two service references and
 * the shared logger, the class holds no state.
 */
package at.galvevio.android.meina1.providers.mobile

import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.CardService
import at.galvevio.android.meina1.mwc.service.HelpAndSupportService
import at.galvevio.android.meina1.mwc.service.cards.CardPart
import at.galvevio.android.meina1.mwc.service.cards.CardsDoc
import at.galvevio.android.meina1.mwc.service.has.HasArticleData
import at.galvevio.android.meina1.mwc.service.has.HasArticleDetailsData
import at.galvevio.android.meina1.mwc.service.has.HasRelatedArticleData
import at.galvevio.android.meina1.mwc.service.has.HasSearchArticleData
import at.galvevio.android.meina1.mwc.service.has.HasSearchArticleRequestData
import at.galvevio.android.meina1.mwc.service.has.HasSearchAutoCompleteData
import at.galvevio.android.meina1.mwc.service.has.HasSearchResultArticleData
import at.galvevio.android.meina1.mwc.service.has.HasTopicDetailsData
import at.galvevio.android.meina1.mwc.service.has.RateArticleRequestData
import at.galvevio.android.meina1.mwc.service.has.SearchAutocompleteArticleOut
import at.galvevio.android.meina1.providers.mobile.model.HasBatchModel
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectItemModel
import at.galvevio.android.meina1.providers.mobile.model.common.SingleSelectListModel
import at.galvevio.android.meina1.providers.mobile.model.has.HasArticleModel
import at.galvevio.android.meina1.providers.mobile.model.has.HasArticlesModel
import at.galvevio.android.meina1.providers.mobile.model.has.HasSearchResultArticleModel
import at.galvevio.android.meina1.providers.mobile.model.has.HasSearchResultSuggestionModel
import at.galvevio.android.meina1.providers.mobile.model.has.HasSearchResultsModel
import at.galvevio.android.meina1.providers.mobile.model.has.HasTopicModel
import at.galvevio.android.meina1.util.HtmlUtils
import java.util.logging.Level
import java.util.logging.Logger
import locator.ServiceLocator
import strings.StringUtils.isBlank

class HelpAndSupportProvider {

    companion object {
        /**
         * One logger in the companion object is shared by every instance, so a level set by one
         * instance applies to all of them.
         */
        private val logger = Logger.getLogger(HelpAndSupportProvider::class.java.simpleName)
    }

    /**
     * Both services are looked up once when the instance is built and are reused by every method.
     */
    private val helpAndSupportService = ServiceLocator.get(HelpAndSupportService::class.java)
    private val cardService = ServiceLocator.get(CardService::class.java)

    init {
        // This runs on each construction and sets the shared logger to OFF, so the warning in
        // rateArticle produces no output through this logger.
        logger.level = Level.OFF
    }

    @Throws(MiddlewareException::class)
    suspend fun getHelpCards(meinA1Screen: MeinA1Screen?): List<CardPart> {
        // The screen is passed through unchanged and may be null; the card list is returned as the
        // document holds it.
        val cardsDoc: CardsDoc = cardService.getHelpAndSupport(meinA1Screen)
        return cardsDoc.cards
    }

    @Throws(MiddlewareException::class)
    suspend fun getTopic(topicId: String): HasTopicModel {
        // Only the topic name and the number of articles are kept; the article data itself is
        // discarded.
        val hasTopicDetailsData: HasTopicDetailsData = helpAndSupportService.getTopicDetails(topicId)
        val articles = hasTopicDetailsData.articles
        val hasTopicModel = HasTopicModel()
        hasTopicModel.topicId = topicId
        hasTopicModel.name = hasTopicDetailsData.topicName
        hasTopicModel.articleCount = articles.size
        return hasTopicModel
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(MiddlewareException::class)
    suspend fun getArticles(topicId: String): SingleSelectListModel<String> {
        // This fetches the same topic details as getTopic, so calling both methods makes two
        // service requests.
        val hasTopicDetailsData: HasTopicDetailsData = helpAndSupportService.getTopicDetails(topicId)
        val selectListModel: SingleSelectListModel<String> = HasSearchResultsModel()
        for (hasArticleData: HasArticleData in hasTopicDetailsData.articles) {
            val item: SingleSelectItemModel<String?> = HasSearchResultArticleModel()
            item.id = hasArticleData.articleId
            (item as HasSearchResultArticleModel).articleId = hasArticleData.articleId
            item.name = hasArticleData.name
            item.description = hasArticleData.summary
            selectListModel.addItem(item)
        }
        return selectListModel
    }

    @Throws(MiddlewareException::class)
    suspend fun findAutocomplete(searchAutocompleteString: String?): HasSearchResultsModel? {

        // Input shorter than two characters gives null and makes no service call: "a" returns
        // null, while "ab" goes on to the search.
        if (searchAutocompleteString == null || searchAutocompleteString.length < 2) {
            return null
        }
        val hasSearchResultsModel = HasSearchResultsModel()
        // The cast assumes the service returns HasSearchAutoCompleteData; any other type throws
        // ClassCastException.
        val data: HasSearchAutoCompleteData = helpAndSupportService.findAutocomplete(searchAutocompleteString, 2) as HasSearchAutoCompleteData

        // The first suggestion is skipped; at most three further ones are added.
        val suggestions = data.suggestions
        if (suggestions.size > 1) {
            // Worked example: with 6 suggestions, subList(1, 4) takes indices 1 to 3, giving three
            // entries; with 2 suggestions, subList(1, 2) gives one entry; with 0 or 1 suggestion,
            // the size check adds none.
            suggestions.subList(1, suggestions.size.coerceAtMost(4)).forEach { suggestion: String ->
                val hasSearchResultSuggestionModel: SingleSelectItemModel<String?> = HasSearchResultSuggestionModel()
                // HTML tags matched by the shared pattern are removed, so only the suggestion's
                // text reaches the model.
                hasSearchResultSuggestionModel.name = HtmlUtils.htmlTagPattern.matcher(suggestion).replaceAll("")
                hasSearchResultsModel.addItem(hasSearchResultSuggestionModel)
            }
        }

        val articles: List<SearchAutocompleteArticleOut> = data.articles
        // Articles are added after the suggestions, so in the combined list the suggestions come
        // first and the articles follow in service order.
        for (out in articles) {

            val hasSearchResultArticleModel: SingleSelectItemModel<String?> = HasSearchResultArticleModel()
            hasSearchResultArticleModel.id = out.articleId
            (hasSearchResultArticleModel as HasSearchResultArticleModel).articleId = out.articleId
            hasSearchResultArticleModel.name = out.name
            hasSearchResultsModel.addItem(hasSearchResultArticleModel)
        }

        return hasSearchResultsModel
    }

    @Throws(MiddlewareException::class)
    suspend fun searchArticles(search: String): HasSearchResultsModel {
        val hasSearchResultsModel = HasSearchResultsModel()
        // Blank input returns an empty result model without calling the service, so callers never
        // receive null here.
        if (isBlank(search)) {
            return hasSearchResultsModel
        }

        val hasSearchArticleRequestData = HasSearchArticleRequestData()
        hasSearchArticleRequestData.q = search
        // The response is cast to HasSearchArticleData; any other type throws ClassCastException.
        val articles: List<HasSearchResultArticleData> = (helpAndSupportService.searchArticles(hasSearchArticleRequestData) as HasSearchArticleData).articles
        for (article in articles) {
            val hasSearchResultArticleModel = HasSearchResultArticleModel()
            hasSearchResultArticleModel.id = article.articleId
            hasSearchResultArticleModel.articleId = article.articleId
            hasSearchResultArticleModel.name = article.name
            hasSearchResultsModel.addItem(hasSearchResultArticleModel)
        }

        return hasSearchResultsModel
    }

    @Throws(MiddlewareException::class)
    suspend fun getArticleInfo(articleId: String): HasBatchModel {
        val hasBatchModel = HasBatchModel()
        // Details and related articles come from two sequential calls, and if the second call
        // fails, the exception propagates and the details already loaded are lost.
        val hasArticleDetailsData = helpAndSupportService.getArticleDetails(articleId) as HasArticleDetailsData
        val hasArticleModel = HasArticleModel()
        hasArticleModel.name = hasArticleDetailsData.name
        hasArticleModel.articleId = hasArticleDetailsData.articleId
        hasArticleModel.contentUrl = hasArticleDetailsData.contentUrl
        hasArticleModel.summary = hasArticleDetailsData.summary
        hasArticleModel.ivrTopic = hasArticleDetailsData.ivrTopic
        hasBatchModel.articleDetail = hasArticleModel
        val hasRelatedArticleData = helpAndSupportService.getRelatedArticles(articleId) as HasRelatedArticleData
        val hasArticlesModel = HasArticlesModel()
        val articles: List<HasArticleData> = hasRelatedArticleData.articles
        for (hasArticleData in articles) {
            // Related articles use the plain item type, so no articleId is set and the article id
            // is carried only in id.
            val item: SingleSelectItemModel<String?> = SingleSelectItemModel()
            item.id = hasArticleData.articleId
            item.name = hasArticleData.name
            item.description = hasArticleData.summary
            hasArticlesModel.addItem(item)
        }
        hasBatchModel.relatedArticles = hasArticlesModel
        return hasBatchModel
    }

    /**
     * The article id may be null and is passed on unchanged; a MiddlewareException is caught and
     * logged, so the caller gets no sign that the rating failed.
     */
    suspend fun rateArticle(articleId: String?, helpful: Boolean) {
        val rateArticleRequestData = RateArticleRequestData()
        rateArticleRequestData.helpful = helpful
        try {
            helpAndSupportService.rateArticle(articleId, rateArticleRequestData)
        } catch (e: MiddlewareException) {
            logger.warning("Could not rate article due to: " + e.localizedMessage)
        }
    }
}
