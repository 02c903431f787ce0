package at.galvevio.android.meina1.analytics

import analytics2.AnalyticsHelper
import analytics2.AnalyticsStringParameter

/**
 * A click event described by who was clicked, on which page (what) and with which value (subWhat).
 */
fun AnalyticsHelper.trackEvent(click: String, who: String, what: String, subWhat: String) =
    trackEvent(
        click,
        listOf(
            AnalyticsStringParameter("who", who),
            AnalyticsStringParameter("what", what),
            AnalyticsStringParameter("sub_what", subWhat)
        )
    )
