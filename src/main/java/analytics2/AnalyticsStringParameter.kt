/*
 * Text event parameter; logEvent puts it with putString, and params skips null values.
 */
package analytics2

data class AnalyticsStringParameter(
    val key: String,
    val value: String
)
