/*
 * Pairs a numeric widget id with a list of tag strings.
 */
package app.dashboard

data class DashboardStoriesModel(
    val widgetId: Long,
    val tags: List<String>,
)
