package at.galvevio.android.meina1.mwc.service.has

/**
 * One step of the topic path above a found article.
 */
class TopicBreadcrumbsEntryOut {
    var topicId: String? = null
    var name: String? = null
}
