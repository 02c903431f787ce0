package analytics2

/**
 * Events of the message centre, help articles, service clues, the survey and the product header.
 * Each goes out through logEvent with the parameters named here.
 */

/** The open-in-browser dialog of a message link was cancelled. */
fun AnalyticsHelper.trackBrowserDialogCancel() =
    logEvent("browser_dialog_cancel", listOfNotNull(label?.let { AnalyticsStringParameter("title", it) }))

/** A content page was viewed; the map's keys and values become the event's parameters. */
fun AnalyticsHelper.logContentViewEventName(eventName: String, metadata: Map<String, String>) =
    logEvent(eventName, metadata.map { (key, value) -> AnalyticsStringParameter(key, value) })

/** A help article was shown. */
fun AnalyticsHelper.logArticleView(articleName: String?) =
    logEvent("article_view", listOfNotNull(articleName?.let { AnalyticsStringParameter("title", it) }))

/** A help article was rated. */
fun AnalyticsHelper.logArticleRating() = trackEvent("article_rating")

/** The state of a service clue card on a screen position (shown, dismissed). */
fun AnalyticsHelper.logCardState(trackingId: String?, screenId: String?, positionKey: String?) =
    logEvent(
        "card_state",
        listOf(
            AnalyticsStringParameter("card_id", trackingId.orEmpty()),
            AnalyticsStringParameter("screen", screenId.orEmpty()),
            AnalyticsStringParameter("position", positionKey.orEmpty())
        )
    )

/** The survey answer was sent; the score is the given rating or "N/A". */
fun AnalyticsHelper.trackSucceed(score: String) =
    logEvent("survey_sent", listOf(AnalyticsStringParameter("score", score)))

/** Sending the survey answer failed. */
fun AnalyticsHelper.trackFailed() = trackEvent("survey_failed")

/** A subscriber was given a new name. */
fun AnalyticsHelper.trackChangeProductName(trackingInfo: String?, subscriberId: String) =
    logEvent(
        "change_product_name",
        listOf(
            AnalyticsStringParameter("product", trackingInfo.orEmpty()),
            AnalyticsStringParameter("subscriber_id", subscriberId)
        )
    )
