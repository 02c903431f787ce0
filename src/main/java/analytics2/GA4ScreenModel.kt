package analytics2

/**
 * Both fields are required and non-null, and neither has a default value.
 */
data class GA4ScreenModel(
    val screenName: String,
    val screenClass: String
)
