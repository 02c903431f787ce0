/*
 * Screen name and class that trackView sends with a screen view.
 */
package analytics2

data class ScreenTrackingModel(
    val screenName: String,
    val screenClass: String
)
