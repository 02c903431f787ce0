package analytics2

import android.os.Bundle

/**
 * An event parameter whose value is a list of item bundles, such as the GA4 "items" list.
 */
data class AnalyticsListParameter(
    val key: String,
    val value: List<Bundle>
)
