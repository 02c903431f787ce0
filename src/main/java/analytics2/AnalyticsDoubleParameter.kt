/*
 * Numeric event parameter; logEvent puts it into the bundle with putDouble.
 */
package analytics2

data class AnalyticsDoubleParameter(
    val key: String,
    val value: Double
)
