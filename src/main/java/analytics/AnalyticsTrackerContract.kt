package analytics

import analytics2.AnalyticsHelper
import analytics2.AnalyticsStringParameter

/**
 * An analytics tracker for one place in the app: each event it sends names that place.
 */
interface AnalyticsTrackerContract {
    fun trackEvent(eventName: String)
}

/** The places of the app that have their own tracker, with the value their events carry. */
enum class TrackingLocation(val value: String) {
    Dashboard("dashboard"),
    MeinX("mein_x")
}

/** Where a tracker tracks, and the label its events carry (none when null). */
data class TrackerContext(val location: TrackingLocation, val label: String?)

/**
 * Makes the trackers of the places; their events go out through the analytics helper.
 */
class TrackerFactory(private val helper: AnalyticsHelper) {

    @Suppress("UNCHECKED_CAST")
    fun <T : AnalyticsTrackerContract> createTracker(context: TrackerContext): T = object : AnalyticsTrackerContract {
        override fun trackEvent(eventName: String) {
            val parameters = listOfNotNull(
                AnalyticsStringParameter("location", context.location.value),
                context.label?.let { AnalyticsStringParameter("label", it) }
            )
            helper.trackEvent(eventName, parameters)
        }
    } as T
}
